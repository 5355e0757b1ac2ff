/*
 * Collects a free-text comment and reports the outcome through an optional Handler set with
 * setCallBack. onCreate inflates the layout into a full-size FrameLayout and routes both buttons
 * to onClick. Cancel sends FLAG_CANCEL; confirm sends FLAG_CONFIRM with the text, unless the text
 * is blank. Both paths end in dismiss.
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

import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;

public class CommentDialogNoGrade extends Dialog implements View.OnClickListener {
	
	public static final int FLAG_CANCEL =0;
	public static final int FLAG_CONFIRM = 1;
	
	private BaseActivity context;
	private Handler callBack;
	private EditText etContent;
	private Button btnCancel,btnConfirm;
	
	public CommentDialogNoGrade(BaseActivity context, int theme){
		super(context, theme);
		this.context = context;
	}
	
	public CommentDialogNoGrade(BaseActivity context){
		super(context, R.style.dialog_style);
		this.context = context;
	}
	
	public void setCallBack(Handler callBack) {
		this.callBack = callBack;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A tap outside does not close the dialog. The back key is left at Dialog's default, which
		// cancels the dialog without sending any message.
		this.setCanceledOnTouchOutside(false); 
		FrameLayout realRoot = new FrameLayout(context);
		realRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		ViewGroup root = (ViewGroup) context.getLayoutInflater().inflate(R.layout.dialog_new_comment, realRoot);
		setContentView(root);
		context.reMeasureAll(root);			
		btnCancel = (Button) findViewById(R.id.btnCancel);		
		etContent = (EditText) findViewById(R.id.etContent);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
		
		
		etContent = (EditText) findViewById(R.id.etContent);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);		
		
		btnCancel.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if(view == btnCancel){
			if(callBack!=null){
				Message msg = callBack.obtainMessage();
				msg.what = FLAG_CANCEL;
				msg.sendToTarget();
			}
			dismiss();
		}else if(view == btnConfirm){
			String content = etContent.getText().toString();
			// Blank input shows a toast and leaves the dialog open, so the callback hears nothing.
			if(StringHelper.isBlank(content)){
				context.toastMsg(context.getString(R.string.comment_content_not_null));
			}else{
				if(callBack!=null){
					// Only what and obj (the comment String) are set. Unlike the graded dialog,
					// arg1 is not set.
					Message msg = callBack.obtainMessage();
					msg.what = FLAG_CONFIRM;	
					msg.obj = content;
					msg.sendToTarget();
				}
				dismiss();
			}
		}
	}
	
}
