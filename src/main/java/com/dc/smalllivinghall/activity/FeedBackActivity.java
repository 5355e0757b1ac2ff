/*
 * Feedback screen built on BaseActivity's hooks. contentViewId is set before super.onCreate,
 * loadViews finds the content field and commit button, and the activity is passed to
 * sysApp.addTempAct. registerEvent attaches no listeners, and click handles no view.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

public class FeedBackActivity extends BaseActivity {
	private BaseHeader header;
	private EditText etContent;
	private Button btnCommit;
	
	@Override
	protected void initData() {
		// The header is built from the context alone, with no back listener or title set.
		header = new BaseHeader(context);
	}

	@Override
	protected void loadViews() {
		btnCommit = (Button) findViewById(R.id.btnCommit);
		etContent = (EditText) findViewById(R.id.etContent);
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
		contentViewId = R.layout.activity_feed_back;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

	/**
	 * 网络回调
	 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if(url.contains("")){
				
			}
		}
	};

	@Override
	protected void click(View view) {
	}
}
