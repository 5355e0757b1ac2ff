/*
 * Inflates its layout, binds its list view and registers itself with sysApp's temporary
 * activities; as shown, it starts no request and handles no clicks. The header is built from the
 * context alone, with no title, back listener or right-button setting.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

/**
 * 我的发现
 *
 */
public class MyFindNewActivity extends BaseActivity{
	private BaseHeader header;
	private ListView lvData;
	@Override
	protected void initData() {
		header = new BaseHeader(context);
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
		// Set before super.onCreate so the base class has the layout id during creation.
		contentViewId = R.layout.activity_my_find_new;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		
	}
	
	@Override
	protected void click(View view) {
		
	}

	
	
	//=============================
	//网络回调类
	//=============================
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		public void success(Object data,String url,int start,int limit,int totalNum) {
			if(url.contains("")){
				
			}
		};
	};

}
