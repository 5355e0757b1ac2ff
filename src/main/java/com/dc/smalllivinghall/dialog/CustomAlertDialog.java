/*
 * A two-button confirmation dialog that reports the choice to an optional Handler. setTitle and
 * setContent only store strings. onCreate inflates the layout, finds the views, wires the buttons,
 * and then copies any non-null strings into the views. onClick sends STATE_CANCEL or STATE_CONFIRM
 * as msg.what and dismisses the dialog either way.
 */
package com.dc.smalllivinghall.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;

/**
 * 自定义确认对话框
 * 
 */
public class CustomAlertDialog extends Dialog implements android.view.View.OnClickListener {

	public static final int STATE_CANCEL = 0;
	public static final int STATE_CONFIRM = 1;
	
	private BaseActivity context;
	private Handler handler;

	private TextView tvTitle;
	private TextView tvContent;
	private Button btnCancel;
	private Button btnConfirm;


	private String title;
	private String content;

	private void loadViews(){
		tvTitle = (TextView) findViewById(R.id.tvSceneTitle);
		tvContent = (TextView) findViewById(R.id.tvContent);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
	}
	
	private void registerEvent(){
		btnCancel.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);
	}
	
	public CustomAlertDialog(BaseActivity context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public CustomAlertDialog(BaseActivity context) {
		super(context, R.style.dialog_style);
		this.context = context;
	}
	
	/**
	 * This overload is chosen for String arguments, instead of Dialog.setTitle(CharSequence). The
	 * value is applied only in onCreate, so it must be set before the dialog is first created.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCallback(Handler handler){
		this.handler = handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCanceledOnTouchOutside(false); 
		FrameLayout realRoot = new FrameLayout(context);
		realRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		ViewGroup root = (ViewGroup) context.getLayoutInflater().inflate(R.layout.dialog_custom_alert, realRoot);
		setContentView(root);
		context.reMeasureAll(root);			
		// loadViews must run before registerEvent, which uses the buttons it finds.
		loadViews();
		registerEvent();
		this.setCanceledOnTouchOutside(false); 
		
		// A null title or content keeps the text set in the layout.
		if(title!=null){
			tvTitle.setText(title);
		}
		
		if(content!=null){
			tvContent.setText(content);
		}
	}

	@Override
	public void onClick(View view) {
		// Both buttons dismiss the dialog whether or not a handler is set. The handler only learns
		// which button was pressed.
		if(view == btnCancel){
			if(handler!=null){		
				Message msg = handler.obtainMessage();
				msg.what = STATE_CANCEL;
				msg.sendToTarget();
			}	
			dismiss();
		}else if(view == btnConfirm){
			if(handler!=null){			
				Message msg = handler.obtainMessage();
				msg.what = STATE_CONFIRM;
				msg.sendToTarget();		
			}	
			dismiss();
		}
	}
}
