/*
 * Screen with a header whose back button closes it and whose right button opens FindMainActivity.
 * loadViews looks up the heading, row text views and video list. registerEvent adds no listeners,
 * so the two header buttons are the only taps that click handles.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

public class TheThreeMostActivity extends BaseActivity {
	private BaseHeader header;

	private TextView tvMostHard;
	private TextView tvMostGrad;
	private TextView tvMostExpensive;

	private TextView tvLine1MostHard;
	private TextView tvLine1MostGrad;
	private TextView tvLine1MostExpensive;
	private TextView tvLine2MostHard;
	private TextView tvLine2MostGrad;
	private TextView tvLine2MostExpensive;
	private ListView lvVideoData;// 列表
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			if (url.contains("")) {

			}
		}
	};

	@Override
	protected void initData() {
		// The right button gets the find icon and this activity as its listener, which is what
		// lets click match header.btnRightBtn.
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.the_three)).setRightBgImg(R.drawable.ic_find_nor)
				.setRightBtnListener();
	}

	@Override
	protected void loadViews() {
		tvMostHard = (TextView) findViewById(R.id.tvMostHard);
		tvMostGrad = (TextView) findViewById(R.id.tvMostGrad);
		tvMostExpensive = (TextView) findViewById(R.id.tvMostExpensive);
		tvLine1MostHard = (TextView) findViewById(R.id.tvLine1MostHard);
		tvLine1MostGrad = (TextView) findViewById(R.id.tvLine1MostGrad);
		tvLine1MostExpensive = (TextView) findViewById(R.id.tvLine1MostExpensive);
		tvLine2MostHard = (TextView) findViewById(R.id.tvLine2MostHard);
		tvLine2MostGrad = (TextView) findViewById(R.id.tvLine2MostGrad);
		tvLine2MostExpensive = (TextView) findViewById(R.id.tvLine2MostExpensive);
		lvVideoData = (ListView) findViewById(R.id.lvVideoData);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_the_three_most;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {
		// Views are compared by reference; a tap on any other view is ignored.
		if (view == header.btnBack) {// 返回
			this.finish();
		} else if (view == header.btnRightBtn) {
			// The find screen is opened on top, so this screen stays underneath.
			Intent intent = new Intent(context, FindMainActivity.class);
			this.startActivity(intent);
		}
	}

}
