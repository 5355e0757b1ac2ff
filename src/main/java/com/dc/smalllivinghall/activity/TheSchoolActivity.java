/*
 * Hub screen whose three rows each open another activity, with a header back button that closes
 * it. registerEvent sets this activity as each row's click listener, and click(View) compares the
 * tapped view by reference to choose the target. The list screen opened by a row is pushed on top,
 * so back returns here.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

/**
 * 文件名:TheSchoolActivity.java 描述：学苑
 */
public class TheSchoolActivity extends BaseActivity {
	private BaseHeader header;

	private LinearLayout llBlock01;
	private LinearLayout llFourWeek;
	private ImageView ivIntoFourWeek;
	private TextView tvFourWeekTitle;
	private LinearLayout llThreeMost;
	private ImageView ivIntoThreeMost;
	private TextView tvThreeMostTitle;
	private LinearLayout llSelfComment;
	private TextView tvSelfComment;
	private ImageView ivIntoSelfComment;

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			if (url.contains("")) {

			}
		}
	};

	@Override
	protected void initData() {
		// The right header button is hidden and no listener is set for it, so only back reaches
		// click from the header.
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.the_school)).visibleRightBtn(false);

	}

	@Override
	protected void loadViews() {
		llBlock01 = (LinearLayout) findViewById(R.id.llBlock01);
		llFourWeek = (LinearLayout) findViewById(R.id.llFourWeek);
		ivIntoFourWeek = (ImageView) findViewById(R.id.ivIntoFourWeek);
		tvFourWeekTitle = (TextView) findViewById(R.id.tvFourWeekTitle);
		llThreeMost = (LinearLayout) findViewById(R.id.llThreeMost);
		ivIntoThreeMost = (ImageView) findViewById(R.id.ivIntoThreeMost);
		tvThreeMostTitle = (TextView) findViewById(R.id.tvThreeMostTitle);
		llSelfComment = (LinearLayout) findViewById(R.id.llSelfComment);
		tvSelfComment = (TextView) findViewById(R.id.tvSelfComment);
		ivIntoSelfComment = (ImageView) findViewById(R.id.ivIntoSelfComment);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		// Only these three rows get listeners; the other views looked up in loadViews are not
		// clickable through this screen.
		llFourWeek.setOnClickListener(this);
		llThreeMost.setOnClickListener(this);
		llSelfComment.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_the_school;
		super.onCreate(savedInstanceState);
		// The screen is registered with the app object after super.onCreate, as the other
		// secondary screens do.
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {// 返回
			this.finish();
		} else if (view == llFourWeek) {
			Intent intent=new Intent(context,IphoneSuperManActivity.class);
			this.startActivity(intent);
		}else if (view == llThreeMost) {
			Intent intent=new Intent(context,TheThreeMostActivity.class);
			this.startActivity(intent);
		}else if (view == llSelfComment) {
			Intent intent=new Intent(context,PhoneUseSelfCommentActivity.class);
			this.startActivity(intent);
		}
	}

}
