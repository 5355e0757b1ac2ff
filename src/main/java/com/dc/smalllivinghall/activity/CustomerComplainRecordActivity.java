/*
 * Lists the complaints of the user whose id comes in the "userId" extra, one page at a time, from
 * sm_getComplainByUser.shtml. onCreate attaches the adapter and asks PagerManager for the first
 * page. netCallBack hands each reply to pm.finish with complainData and the adapter. Pull gestures
 * reach pullRefreshCallBack, which asks for the next page or starts again from the first. A row
 * tap opens ComplainDetailActivity. Leaving by the header back button or the back key sets
 * RESULT_OK with the userId when no loaded complaint has dealWith 0, otherwise RESULT_CANCELED.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.ioc.inject.InjectView;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.model.ServiceComplaints;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CustomerComplainRecordActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private BaseHeader header;

	/**
	 * Every request for this screen goes through this one manager, and each reply is passed to its
	 * finish method together with complainData and complainDataAdapter.
	 */
	private PagerManager pm = new PagerManager(this);

	@InjectView(pull = true, down = true)
	private ListView lvData;

	/**
	 * The only request parameter, also handed back in the result intent; it is null when the
	 * starting intent has no "userId" extra.
	 */
	private String userId = null;
	/**
	 * Labels looked up by complaintsType minus one: 1 shopkeeper, 2 boss, 3 system.
	 */
	private String[] complainType;

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setTitle(
				getString(R.string.complain_record));
		userId = getIntent().getStringExtra("userId");
		complainType = new String[] {
				getString(R.string.complain_to_shopkeeper),
				getString(R.string.complain_to_boss),
				getString(R.string.complain_to_sys) };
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
		lvData.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_customer_complain_record;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		// lvData and userId are read right after super.onCreate, so that call must already have
		// set them; the adapter is attached before the first request so the reply has a list to
		// fill.
		lvData.setAdapter(complainDataAdapter);
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("userId", userId);
		pm.first(NetHelper.getBaseAddress() + "sm_getComplainByUser.shtml",
				params, netCallBack, ServiceComplaints.class);
	}

	@Override
	protected void click(View arg0) {
		if (arg0 == header.btnBack) {
			callFinish();
		}
	}

	/**
	 * 数据来源
	 */
	private List<ServiceComplaints> complainData = new ArrayList<ServiceComplaints>();

	/**
	 * 数据适配器
	 */
	private MyAdapter complainDataAdapter = new MyAdapter(context,
			complainData,
			R.layout.item_list_customer_complain_record) {
		// Fills one row from its ServiceComplaints item, setting each widget the item controls.
		@Override
		public void obtainView(int position, ViewHolder holder) {
			ServiceComplaints item = (ServiceComplaints) getItem(position);

			ImageView ivDealState = holder.getView(R.id.ivDealState);
			Button btnCancelComplain = holder.getView(R.id.btnCancelComplain);
			TextView tvCustomer = holder.getView(R.id.tvCustomer);
			TextView tvContent = holder.getView(R.id.tvContent);
			TextView tvCreateTime = holder.getView(R.id.tvCreateTime);

			TextView tvComplainName = holder.getView(R.id.tvComplainName);
			TextView tvReplyCount = holder.getView(R.id.tvReplyCount);
			ImageView ivReplyImg = holder.getView(R.id.ivReplyImg);
			
			TextView tvShopAddress = holder.getView(R.id.tvShopAddress);

			// For example, complaintsType 2 picks complainType[1], the complain_to_boss string;
			// only 1, 2 and 3 set the label.
			int complainValue = item.getComplaintsType();
			if (complainValue == 1) {
				tvComplainName.setText(complainType[0]);
			} else if (complainValue == 2) {
				tvComplainName.setText(complainType[1]);
			} else if (complainValue == 3) {
				tvComplainName.setText(complainType[2]);
			}

			tvCustomer.setText(item.getUserId().getTrueName());
			tvContent.setText(item.getComplaintsContents());
			// A count of 3 shows "3" with the reply icon; 0 or less hides both with INVISIBLE,
			// which keeps their layout space so the row does not shift.
			int replyCount = item.getReplyCount();
			if (replyCount > 0) {
				tvReplyCount.setText(replyCount + "");
				tvReplyCount.setVisibility(View.VISIBLE);
				ivReplyImg.setVisibility(View.VISIBLE);
				
			} else {
				tvReplyCount.setVisibility(View.INVISIBLE);
				ivReplyImg.setVisibility(View.INVISIBLE);
			}

			// -1 marks a cancelled complaint: the button reads as already cancelled and stops
			// responding to taps. Any other row gets the layout's text and taps back, in case the
			// recycled row showed a cancelled one. 0 marks an unhandled one and shows the state icon.
			btnCancelComplain.setText(getString(R.string.cancel_complain));
			btnCancelComplain.setClickable(true);
			if (item.getDealWith() == -1) {
				btnCancelComplain
						.setText(getString(R.string.cancel_already));
				btnCancelComplain.setClickable(false);
				ivDealState.setVisibility(View.INVISIBLE);
			} else if (item.getDealWith() == 0) {
				ivDealState.setVisibility(View.VISIBLE);
			} else {
				ivDealState.setVisibility(View.INVISIBLE);
			}

			// createtime is printed with the pattern yyyy/MM/dd HH:mm:ss.
			tvCreateTime.setText(TimeHelper.getStringByFormat(
					item.getCreatetime(), "yyyy/MM/dd HH:mm:ss"));

			tvShopAddress.setText(item.getShopId().getStoreName());
		}
	};

	/**
	 * 网络回调
	 */
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		// Only replies for the complaint URL are handled; start, limit and totalNum go unused
		// here, leaving paging to pm.
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if (url.contains("sm_getComplainByUser.shtml")) {
				pm.finish(complainData, (List<ServiceComplaints>) data,
						complainDataAdapter);
			}
		}
	};

	@InjectPullRefresh
	public void pullRefreshCallBack(int flag) {
		// Flag 1 asks for the next page and flag 2 reloads from the first page, both with the same
		// userId; any other flag does nothing.
		switch (flag) {
		case 1:
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("userId", userId);
			pm.nextPage(NetHelper.getBaseAddress() + "sm_getComplainByUser.shtml",
					params, netCallBack, ServiceComplaints.class);
			break;
		case 2:
			params = new LinkedHashMap<String, String>();
			params.put("userId", userId);
			pm.first(NetHelper.getBaseAddress() + "sm_getComplainByUser.shtml",
					params, netCallBack, ServiceComplaints.class);
			break;
		}
	}

	/**
	 * Scans only the complaints loaded so far. With dealWith values [-1, 1, 0] the loop stops at
	 * index 2 and sets RESULT_CANCELED; an empty list gives RESULT_OK.
	 */
	private void callFinish() {
		boolean isDealOver = true;
		for (int i = 0; i < complainData.size(); i++) {
			if (complainData.get(i).getDealWith() == 0) {
				// 存在未处理的投诉
				isDealOver = false;
				break;
			}
		}

		if (isDealOver) {
			Intent intent = new Intent();
			intent.putExtra("userId", userId);
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED);
		}

		finish();
	}

	@Override
	public void onBackPressed() {
		callFinish();
		super.onBackPressed();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ServiceComplaints item = (ServiceComplaints) parent
				.getItemAtPosition(position);
		Intent intent = new Intent(context, ComplainDetailActivity.class);
		// The detail screen gets the complaint id as an int under "data".
		intent.putExtra("data", item.getComplaintsId().intValue());
		startActivity(intent);
	}

}
