/*
 * Sets up a screen whose header has a back button and a right button with a find icon. The back
 * button closes the activity and the right button opens FindMainActivity. The input field, input
 * layout, photo grid and commit button are looked up in loadViews, but the header buttons are the
 * only views click() reacts to.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

public class RecommendNewProductActivity extends BaseActivity {

	// 新品推荐
	private BaseHeader header;
	private EditText etInput;
	private LinearLayout llInput;
	private GridView gvPhotos;
	private Button btnCommit;

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
		.setTitle(getString(R.string.new_good_recommend))
		.setRightBgImg(R.drawable.ic_find_nor)
		.setRightBtnListener();
	}

	@Override
	protected void loadViews() {
		etInput = (EditText) findViewById(R.id.etInput);
		llInput = (LinearLayout) findViewById(R.id.llInput);
		gvPhotos = (GridView) findViewById(R.id.gvPhotos);
		btnCommit = (Button) findViewById(R.id.btnCommit);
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
		contentViewId = R.layout.activity_recommend_new_product;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

	/**
	 * Clicks are matched by identity against the header's buttons, and any other view is ignored.
	 */
	@Override
	protected void click(View view) {
		if (view == header.btnBack) {// 返回
			finish();
		}else if(view == header.btnRightBtn){//发现
			Intent intent = new Intent(context, FindMainActivity.class);
			startActivity(intent);
		}
	}
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			url.contains("");
		}
	};
}
