/*
 * A modal progress dialog showing a spinning icon and an optional message. It is created only
 * through the static show methods, which set msg and progressIcRes before show() triggers
 * onCreate. onCreate inflates the layout, then applies those values and starts an endless
 * rotation. dismiss stops the rotation before closing.
 */
package com.dc.smalllivinghall.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;

public class CustomProgressDialog extends Dialog {
	
	private BaseActivity context;
	private Animation anim;
	
	private ImageView ivProgress;
	private TextView tvMsg;
	
	private String msg = null;
	/**
	 * -1 means keep the icon defined in the layout.
	 */
	private int progressIcRes = -1;

	private CustomProgressDialog(BaseActivity context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		
	}

	private CustomProgressDialog(BaseActivity context, int theme) {
		super(context, theme);
		this.context = context;
	}

	private CustomProgressDialog(BaseActivity context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * Only updates the view once onCreate has run; the msg field is not changed, so calling this
	 * before then has no effect.
	 */
	public void setMsg(String msg) {
		if(tvMsg != null)
			tvMsg.setText(msg);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setCanceledOnTouchOutside(false);
		
		FrameLayout realRoot = new FrameLayout(context);
		realRoot.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		View root = context.getLayoutInflater().inflate(R.layout.dialog_custom_progress, realRoot);
		setContentView(root);
		
		context.reMeasureAll(root);
		
		ivProgress = (ImageView) findViewById(R.id.ivProgress);
		tvMsg = (TextView) findViewById(R.id.tvMsg);
		
		if(progressIcRes != -1)
			ivProgress.setImageResource(progressIcRes);
		if(msg != null)
			tvMsg.setText(msg);
		
		// Spins 0 to 360 degrees about the icon's centre. A repeat count of -1 loops forever at a
		// constant speed of one turn per 3000 ms.
		anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		anim.setDuration(3000);
		anim.setRepeatCount(-1);
		anim.setInterpolator(context, android.R.anim.linear_interpolator);
		ivProgress.setAnimation(anim);
		ivProgress.startAnimation(anim);
	}

	@Override
	public void dismiss() {
		// The anim is nulled after cancelling, so a second dismiss skips straight to
		// super.dismiss.
		if(anim != null) {
			anim.cancel();
			anim = null;
		}
		super.dismiss();
	}
	
	/**
	 * The fields are assigned before show() because onCreate reads them during show.
	 */
	public static CustomProgressDialog show(BaseActivity context, String msg) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.dialog_style);
		dialog.msg = msg;
		dialog.show();
		
		return dialog;
	}
	
	public static CustomProgressDialog show(BaseActivity context, int progressIcRes, String msg) {
		CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.dialog_style);
		dialog.msg = msg;
		dialog.progressIcRes = progressIcRes;
		dialog.show();
		
		return dialog;
	}

}
