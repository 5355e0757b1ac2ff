/*
 * Shows the recommended-shop record screen with a header whose back button closes it and whose
 * right button opens CreateRecommendShopActivity. It adds itself to the app's temporary activity
 * list on creation, so ShopMainActivity can clear it when that screen receives a new intent.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

public class ShopRecommendRecordActivity extends BaseActivity {
	// 顶部导航
	private BaseHeader header;
	private ListView lvData;
	
	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
				.setRightBgImg(R.drawable.ic_edit_nor).setRightBtnListener()
			.setTitle(getString(R.string.recommend_shop));
	}
	@Override
	protected void loadViews() {
		lvData = (ListView) findViewById(R.id.lvData);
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
		contentViewId = R.layout.activity_shop_recommend_record;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {
		// Back closes only this screen; the right edit button opens the form for a new
		// recommendation.
		if(view==header.btnBack)
		{
			finish();
		}
		else if(view == header.btnRightBtn)
		{
			Intent intent = new Intent(context, CreateRecommendShopActivity.class);
			startActivity(intent);
		}
	}
	/**
	 * 网络请求处理
	 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			url.contains("");
		}
	};
}
