/*
 * Shop detail screen that sets its layout, looks up its views and reacts only to the header
 * buttons. The back button finishes the activity, and the right button, which shows the find icon,
 * opens FindMainActivity. The looked-up views are not filled with data, and no request is sent, so
 * netCallBack receives nothing. registerEvent adds no listeners of its own.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

/**
 * 发现好店留意activity
 */
public class LookForGoodShopActivity extends BaseActivity {
	
	private BaseHeader header;

	private ViewPager vpData;
	private ImageView ivShopImg;
	private TextView tvTel;
	private Button btnSend;
	private TextView tvBecause;
	private TextView tvShopName;
	private Button btnCommend;
	private TextView tvCommentLine;
	private EditText etContent;
	private TextView tvContact;
	private TextView tvAddress;
	private TextView tvRecommendMan;
	private TextView tvRecommendLine;
    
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
		// The header chain sets a back listener, the find icon on the right button, the
		// shop-detail title and the right button's listener. click then tells the two buttons
		// apart.
		header = new BaseHeader(context)
		.setBackListener()
		.setRightBgImg(R.drawable.ic_find_nor)
		.setTitle(getString(R.string.good_shop_detail_title))
		.setRightBtnListener();
	}

	@Override
	protected void loadViews() {
		vpData = (ViewPager) findViewById(R.id.vpData);
		ivShopImg = (ImageView) findViewById(R.id.ivShopImg);
		tvTel = (TextView) findViewById(R.id.tvTel);
		btnSend = (Button) findViewById(R.id.btnSend);
		tvBecause = (TextView) findViewById(R.id.tvBecause);
		tvShopName = (TextView) findViewById(R.id.tvShopName);
		btnCommend = (Button) findViewById(R.id.btnCommend);
		tvCommentLine = (TextView) findViewById(R.id.tvCommentLine);
		etContent = (EditText) findViewById(R.id.etContent);
		tvContact = (TextView) findViewById(R.id.tvContact);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvRecommendMan = (TextView) findViewById(R.id.tvRecommendMan);
		tvRecommendLine = (TextView) findViewById(R.id.tvRecommendLine);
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
		// The layout id is assigned before super.onCreate, and the activity registers with
		// sysApp.addTempAct after it.
		contentViewId = R.layout.activity_look_for_good_shop;
		super.onCreate(savedInstanceState);		
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {
		// The header buttons are compared by identity; any other clicked view is ignored.
		if(view == header.btnBack){
			finish();
		}else if(view == header.btnRightBtn){
			Intent intent = new Intent(context, FindMainActivity.class);
			startActivity(intent);
		}
	}

}
