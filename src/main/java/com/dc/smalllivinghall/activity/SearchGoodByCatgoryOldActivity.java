/*
 * Sets up a screen with a header and a list view from its own layout and registers the activity in
 * the application's temporary activity list when it is created. Its network callback, click
 * handler and event registration act only through the base class.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

/**
 * 按分类查询商品
 */
public class SearchGoodByCatgoryOldActivity extends BaseActivity
{
	private BaseHeader header;
	private ListView lvData;

	private BaseNetCallBack netCallBack = new BaseNetCallBack()
	{
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum)
		{
			url.contains("");
		}
	};

	@Override
	protected void initData()
	{
		header = new BaseHeader(context);

	}

	@Override
	protected void loadViews()
	{
		lvData = (ListView) findViewById(R.id.lvData);
	}

	@Override
	protected void reMeasure(View root)
	{
		reMeasureAll(root);

	}

	@Override
	protected void registerEvent()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout id is assigned before the base onCreate runs, so the base class has it when
		// the view is built.
		contentViewId = R.layout.activity_search_good_by_catgory_old;
		super.onCreate(savedInstanceState);
		// Registering in the application's temporary activity list lets the application track this
		// screen alongside other temporary screens.
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view)
	{
	}
}
