/*
 * Shows a boss detail screen. It inflates its layout, looks up the title, sign, open-status image,
 * keeper section and list views, and registers itself as a temporary activity. No data is loaded
 * and no clicks are handled, so the views keep what the layout defines.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.customview.MyListView;

/**
 * 老板详情
 * */
public class BossIncludeActivity extends BaseActivity {
	private TextView tvCategoryTitle;
	private ImageView ivSign;
	private ImageView ivOpenStatus;
	private LinearLayout llShopKeeperinclude;
	private MyListView lvData;

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			url.contains("");
		};
	};

	@Override
	protected void initData() {

	}

	@Override
	protected void loadViews() {
		lvData = (MyListView) findViewById(R.id.lvData);
		ivOpenStatus = (ImageView) findViewById(R.id.ivOpenStatus);
		llShopKeeperinclude = (LinearLayout) findViewById(R.id.llShopKeeperinclude);
		tvCategoryTitle = (TextView) findViewById(R.id.tvCategoryTitle);
		ivSign = (ImageView) findViewById(R.id.ivSign);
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
		// Assigned ahead of super.onCreate, following the same order as the other activities here.
		contentViewId = R.layout.activity_boss_include;
		super.onCreate(savedInstanceState);

		// Registering here lets closeAllTempAct, called from other screens, close this one too.
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {

	}

}
