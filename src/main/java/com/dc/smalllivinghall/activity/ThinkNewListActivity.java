/*
 * List screen with a footer holding previous, current and next paging controls, plus a header
 * whose back button closes it and whose right button opens FindMainActivity. loadViews looks up
 * the list and footer views. The header buttons are the only views given a listener, so they are
 * the only taps that click handles.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

/**
 * 描述：焦点信息列表
 */
public class ThinkNewListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private BaseHeader header;

	private ListView lvData;
	private LinearLayout llFooter;
	private ImageView ivPrevious;
	private TextView tvPrevious;
	private TextView tvNext;
	private ImageView ivNext;
	private Button btnCurrent;

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			if (url.contains("")) {

			}
		}
	};

	@Override
	protected void initData() {
		// The right header button gets the find icon and this activity as listener; click matches
		// it by reference.
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.the_three)).setRightBgImg(R.drawable.ic_find_nor)
				.setRightBtnListener();
	}

	@Override
	protected void loadViews() {
		lvData = (ListView) findViewById(R.id.lvData);
		llFooter = (LinearLayout) findViewById(R.id.llFooter);
		ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
		tvPrevious = (TextView) findViewById(R.id.tvPrevious);
		btnCurrent = (Button) findViewById(R.id.btnCurrent);
		tvNext = (TextView) findViewById(R.id.tvNext);
		ivNext = (ImageView) findViewById(R.id.ivNext);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	/**
	 * No listeners are attached here, so the footer controls and list rows do not reach click or
	 * onItemClick.
	 */
	@Override
	protected void registerEvent() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_think_new_list;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {// 返回
			this.finish();
		} else if (view == header.btnRightBtn) {
			Intent intent = new Intent(context, FindMainActivity.class);
			this.startActivity(intent);
		} 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
		
	}
}
