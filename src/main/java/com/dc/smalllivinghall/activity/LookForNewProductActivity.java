/*
 * New-product screen that sets its layout, registers itself with sysApp.addTempAct and creates a
 * header with default settings. It looks up no views, sends no requests and handles no clicks.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.view.View;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

/**
 * 发现新品留意activity
 */
public class LookForNewProductActivity extends BaseActivity {
	
	private BaseHeader header;
	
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
		header = new BaseHeader(context);
		
	}

	@Override
	protected void loadViews() {
		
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
		// As on the other screens, the layout id is set before super.onCreate runs.
		contentViewId = R.layout.activity_look_for_new_product;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {

	}

	
}
