/*
 * Shows a comment dialog with a five-star grade and a text box, and reports the result through a
 * Handler given to setCallBack. The category from the constructor picks the heading in onCreate.
 * onCreate also inflates the layout and routes every star and button click to onClick. onClick
 * keeps currentGrade and the star images in step through showGrade. On confirm, it sends the grade
 * and text as one message before dismissing.
 */
package com.dc.smalllivinghall.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;

public class CommentDialog extends Dialog implements View.OnClickListener {
	
	public static final int FLAG_CANCEL =0;
	public static final int FLAG_CONFIRM = 1;
	
	private BaseActivity context;
	private Handler callBack;
	/**
	 * Must not be null when the dialog is created, because onCreate calls equals on it.
	 */
	private CommentCategory currentCategory;
	private TextView tvCategory;
	private EditText etContent;
	private Button btnCancel,btnConfirm;
	private ImageView ivStar5,ivStar4,ivStar3,ivStar2,ivStar1;
	
	public enum CommentCategory{
		SERVICE_MAN,SERVICE;
	}
	
	/**
	 * 默认好评
	 */
	private int currentGrade = 5;
	
	public CommentDialog(BaseActivity context, int theme,CommentCategory currentCategory){
		super(context, theme);
		this.context = context;
		this.currentCategory = currentCategory;
	}
	
	public CommentDialog(BaseActivity context,CommentCategory currentCategory){
		super(context, R.style.dialog_style);
		this.context = context;
		this.currentCategory = currentCategory;
	}
	
	public void setCallBack(Handler callBack) {
		this.callBack = callBack;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCanceledOnTouchOutside(false); 
		// With attachToRoot, inflate returns realRoot itself. The MATCH_PARENT FrameLayout becomes
		// the content view, and the layout's own root keeps its layout params.
		FrameLayout realRoot = new FrameLayout(context);
		realRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		ViewGroup root = (ViewGroup) context.getLayoutInflater().inflate(R.layout.dialog_new_comment02, realRoot);
		setContentView(root);
		context.reMeasureAll(root);			
		tvCategory = (TextView) findViewById(R.id.tvCategory);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		ivStar5 = (ImageView) findViewById(R.id.ivStar5);
		ivStar4 = (ImageView) findViewById(R.id.ivStar4);
		ivStar3 = (ImageView) findViewById(R.id.ivStar3);
		ivStar2 = (ImageView) findViewById(R.id.ivStar2);
		ivStar1 = (ImageView) findViewById(R.id.ivStar1);
		etContent = (EditText) findViewById(R.id.etContent);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
		
		if(currentCategory.equals(CommentCategory.SERVICE)){
			tvCategory.setText(context.getString(R.string.current_service));
		}else if(currentCategory.equals(CommentCategory.SERVICE_MAN)){
			tvCategory.setText(context.getString(R.string.the_sm_score));
		}
		
		ivStar1.setOnClickListener(this);
		ivStar2.setOnClickListener(this);
		ivStar3.setOnClickListener(this);
		ivStar4.setOnClickListener(this);
		ivStar5.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}
	
	/**
	 * Expects the five stars in order, first to fifth. It fills the first grade stars with
	 * ic_star_down and the rest with ic_star_nor. For example, grade 3 fills stars 1 to 3 and
	 * clears 4 and 5. Grade 0 looks like grade 1. Values outside 0 to 5 leave the images
	 * unchanged. Grades 0 to 4 index all five slots.
	 */
	private void showGrade(int grade,ImageView ... stars){
		switch (grade) {
		case 5:
			for (int i = 0; i < stars.length; i++) {
				stars[i].setImageResource(R.drawable.ic_star_down);
			}
			break;
		case 4:
			stars[0].setImageResource(R.drawable.ic_star_down);
			stars[1].setImageResource(R.drawable.ic_star_down);
			stars[2].setImageResource(R.drawable.ic_star_down);
			stars[3].setImageResource(R.drawable.ic_star_down);
			stars[4].setImageResource(R.drawable.ic_star_nor);
			break;
		case 3:
			stars[0].setImageResource(R.drawable.ic_star_down);
			stars[1].setImageResource(R.drawable.ic_star_down);
			stars[2].setImageResource(R.drawable.ic_star_down);
			stars[3].setImageResource(R.drawable.ic_star_nor);
			stars[4].setImageResource(R.drawable.ic_star_nor);
			break;
		case 2:
			stars[0].setImageResource(R.drawable.ic_star_down);
			stars[1].setImageResource(R.drawable.ic_star_down);
			stars[2].setImageResource(R.drawable.ic_star_nor);
			stars[3].setImageResource(R.drawable.ic_star_nor);
			stars[4].setImageResource(R.drawable.ic_star_nor);
			break;
		case 1:
		case 0:
			stars[0].setImageResource(R.drawable.ic_star_down);
			stars[1].setImageResource(R.drawable.ic_star_nor);
			stars[2].setImageResource(R.drawable.ic_star_nor);
			stars[3].setImageResource(R.drawable.ic_star_nor);
			stars[4].setImageResource(R.drawable.ic_star_nor);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		// Each star sets the grade to its position and redraws all five, so tapping a lower star
		// clears the higher ones.
		if(view == ivStar1){
			currentGrade=1;
			showGrade(currentGrade,ivStar1, ivStar2, ivStar3, ivStar4, ivStar5);
		}else if(view == ivStar2){
			currentGrade=2;
			showGrade(currentGrade,ivStar1, ivStar2, ivStar3, ivStar4, ivStar5);
		}else if(view == ivStar3){
			currentGrade=3;
			showGrade(currentGrade,ivStar1, ivStar2, ivStar3, ivStar4, ivStar5);
		}else if(view == ivStar4){
			currentGrade=4;
			showGrade(currentGrade,ivStar1, ivStar2, ivStar3, ivStar4, ivStar5);
		}else if(view == ivStar5){
			currentGrade=5;
			showGrade(currentGrade,ivStar1, ivStar2, ivStar3, ivStar4, ivStar5);
		}else if(view == btnCancel){
			// Without a callback the dialog still closes; the owner is simply not told.
			if(callBack!=null){
				Message msg = callBack.obtainMessage();
				msg.what = FLAG_CANCEL;
				msg.sendToTarget();
			}
			dismiss();
		}else if(view == btnConfirm){
			String content = etContent.getText().toString();
			// Blank text only shows a toast and keeps the dialog open, so no message is sent.
			if(StringHelper.isBlank(content)){
				context.toastMsg(context.getString(R.string.comment_content_not_null));
			}else{
				if(callBack!=null){
					// Message for the owner: what is FLAG_CONFIRM, arg1 is the grade from 1 to 5,
					// and obj is the comment String.
					Message msg = callBack.obtainMessage();
					msg.what = FLAG_CONFIRM;
					msg.arg1 = currentGrade;
					msg.obj = content;
					msg.sendToTarget();
				}
				dismiss();
			}
		}
	}
	
}
