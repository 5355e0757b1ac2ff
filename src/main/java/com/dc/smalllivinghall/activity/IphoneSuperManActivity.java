/*
 * Training screen that sets its layout, looks up the views in that layout and reacts only to the
 * two header buttons. The back button finishes the activity, and the right button, which shows the
 * find icon, opens FindMainActivity. registerEvent attaches no listeners, so only the header
 * buttons reach click. No request is sent from this screen, so netCallBack receives nothing here.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

/**
 * 苹果超人培训activity
 */
public class IphoneSuperManActivity extends BaseActivity {
	
	private BaseHeader header;
	
	private TextView tvBaseOper;
	private TextView tvSecondWeek;
	private TextView tvTool;
	private TextView tvApplications;
	private TextView tvFirstWeek;
	private TextView tvThirdWeek;
	private LinearLayout llFooter;
	private TextView tvFourthWeek;
	private TextView tvLine1BaseOper;
	private TextView tvLine2BaseOper;
	private TextView tvLine1Applications;
	private TextView tvLine2Applications;
	private TextView tvLine1Tool;
	private TextView tvLine2Tool;
	private ListView lvVideoData;
		
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {			
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if(url.contains("")){
				
			}
		}
	};


	@Override
	protected void initData() {
		// The header is built in one chain: a back listener, the title, the find icon on the right
		// button and a listener for that button, which click handles.
		header = new BaseHeader(context)
		.setBackListener()
		.setTitle(getString(R.string.iphone_into_title))
		.setRightBgImg(R.drawable.ic_find_nor)
		.setRightBtnListener();
	}

	@Override
	protected void loadViews() {
		tvBaseOper = (TextView) findViewById(R.id.tvBaseOper);
		tvSecondWeek = (TextView) findViewById(R.id.tvSecondWeek);
		tvTool = (TextView) findViewById(R.id.tvTool);
		tvApplications = (TextView) findViewById(R.id.tvApplications);
		tvFirstWeek = (TextView) findViewById(R.id.tvFirstWeek);
		tvThirdWeek = (TextView) findViewById(R.id.tvThirdWeek);
		tvLine2BaseOper = (TextView) findViewById(R.id.tvLine2BaseOper);
		tvLine1Applications = (TextView) findViewById(R.id.tvLine1Applications);
		tvLine2Applications = (TextView) findViewById(R.id.tvLine2Applications);
		tvLine1Tool = (TextView) findViewById(R.id.tvLine1Tool);
		tvLine2Tool = (TextView) findViewById(R.id.tvLine2Tool);
		lvVideoData = (ListView) findViewById(R.id.lvVideoData);
		llFooter = (LinearLayout) findViewById(R.id.llFooter);
		tvFourthWeek = (TextView) findViewById(R.id.tvFourthWeek);
		tvLine1BaseOper = (TextView) findViewById(R.id.tvLine1BaseOper);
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
		// The layout id must be in place before super.onCreate runs; registering with
		// sysApp.addTempAct happens afterwards.
		contentViewId = R.layout.activity_iphone_super_man;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {
		// Buttons are matched by identity against the header's own button fields. Any other view
		// does nothing.
		if(view == header.btnBack){
			finish();
		}else if(view == header.btnRightBtn){
			Intent intent = new Intent(context, FindMainActivity.class);
			startActivity(intent);
		}
	}
	

}
