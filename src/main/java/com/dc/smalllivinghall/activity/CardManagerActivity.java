/*
 * Shows a paged list of VIP card records, each with its card number, the activating user's name, a
 * fixed activation label and the formatted creation time. onCreate loads the first page through
 * the pager. Pull-up asks for the next page and pull-down refreshes, both from the same URL. Every
 * reply goes to the pager together with returnData and the adapter. Item clicks are received but
 * ignored, and the back button closes the screen.
 */
package com.dc.smalllivinghall.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.ioc.inject.InjectView;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.VipCardDetailed;
import com.dc.smalllivinghall.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CardManagerActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private BaseHeader header;
	@InjectView(pull = true, down = true)
	private ListView lvData;
	private PagerManager pm = new PagerManager(context);
	private List<VipCardDetailed> returnData = new ArrayList<VipCardDetailed>();
	/**
	 * Formats creation times using the device's default locale.
	 */
	private SimpleDateFormat formater = new SimpleDateFormat("yyyy/MM/dd HH:mm",
			Locale.getDefault());
	private MyAdapter lvDataAdapter = new MyAdapter(context, returnData,
			R.layout.item_list_card_manager) {
		private MyImageLoader imgLoader;

		public void obtainView(int position, ViewHolder holder) {
			VipCardDetailed item = (VipCardDetailed) getItem(position);
			TextView tvCardNo = holder.getView(R.id.tvCardNo);
			TextView tvCustomerName = holder.getView(R.id.tvCustomerName);
			TextView tvActivation = holder.getView(R.id.tvActivation);
			TextView tvTime = holder.getView(R.id.tvTime);
			tvCardNo.setText(item.getCardNo());
			// Stays empty when the card has no activation user, so the row shows a blank name
			// instead of failing.
			String activationUserName = "";
			if (item.getActivationUser() != null) {
				activationUserName = item.getActivationUser().getUserName();
			}
			tvCustomerName.setText(activationUserName);
			tvActivation.setText("激活");
			tvTime.setText(formater.format(item.getCreatetime()));
		}
	};
	
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if (url.contains("managerselect_userfindVipCardDetailed.shtml")) {
				List<VipCardDetailed> readData = (List<VipCardDetailed>) data;
				Log.e("", "size:"+readData.size());
				// Runs before setAdapter, so the adapter is attached once, only after the first page
				// has been handed to the pager.
				pm.finish(returnData, readData, lvDataAdapter);
				if (lvData.getAdapter() == null) {
					lvData.setAdapter(lvDataAdapter);
				}
			}
		}
	};

	/** 初始化数据 */
	@Override
	protected void initData() {
		// 头
		header = new BaseHeader(context).visibleRightBtn(false).setBackListener()
				.setTitle(getString(R.string.sm_card_manage));
	}

	/** 加载视图 */
	@Override
	protected void loadViews() {
		lvData = (ListView) findViewById(R.id.lvData);
	}

	/** 调整部件 */
	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	/** 注册监听器 */
	@Override
	protected void registerEvent() {
		lvData.setOnItemClickListener(this);
	}

	protected void onCreate(android.os.Bundle savedInstanceState) {
		// 当前主布局
		contentViewId = R.layout.activity_card_manager;
		super.onCreate(savedInstanceState);
		// 加入临时活动列表
		sysApp.addTempAct(this);
		// 第1页
		pm.first(
				NetHelper.getBaseAddress()
						+ "managerselect_userfindVipCardDetailed.shtml", null,
				netCallBack, VipCardDetailed.class);
	}

	/** 控制行为 */
	@Override
	protected void click(View view) {
		// The back button is the only click handled here.
		if (view == header.btnBack) {
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/** 上拉加载与下拉刷新 */
	@InjectPullRefresh
	private void pullCallBack(int type) {
		// Type 1 asks for the next page and type 2 reloads from the start; any other value does
		// nothing.
		switch (type) {
		case 1: // 下一页
			pm.nextPage(
					NetHelper.getBaseAddress()
							+ "managerselect_userfindVipCardDetailed.shtml",
					null, netCallBack, VipCardDetailed.class);
			break;
		case 2: // 刷新
			pm.refresh(
					NetHelper.getBaseAddress()
							+ "managerselect_userfindVipCardDetailed.shtml",
					null, netCallBack, VipCardDetailed.class);
			break;
		}
	}
}
