/*
 * Lists service appointment records in pages, in one of two modes. With a "userId" extra it pages
 * that user's records from the per-user endpoint. Otherwise it joins the "allUser" ids with "&"
 * and pages the combined endpoint, using "allSimpleUser" to show customer names. Each record's
 * dealWith state (0, 1, 2, -1) drives its row. Tapping a row promotes state 0 to 1 on the server
 * and locally, then opens OrderDetailActivity. The done button posts state 2. Leaving through
 * callFinish in userId mode first starts ServiceManMainActivity if no record is still at state 0.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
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
import com.dc.smalllivinghall.model.VSimpleServiceLog;
import com.dc.smalllivinghall.model.VSimpleUser;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 订单记录-客服查看页面
 * 
 */
public class ServiceOrderRecord02Activity extends BaseActivity implements AdapterView.OnItemClickListener {
	// 头部
	private BaseHeader header;
	@InjectView(down = true, pull = true)
	private ListView lvOrderList;

	// 数据源
	private List<VSimpleServiceLog> simpleLogData = new ArrayList<VSimpleServiceLog>();

	// 分页管理
	private PagerManager pm = new PagerManager(this);

	// 用户查询
	private String userId = null;

	// 客服查询
	private String[] allUser = null;

	// 客服查询需要
	private List<VSimpleUser> allSimpleUser = null;
	// 用户Id和昵称映射
	private SparseArray<VSimpleUser> userMapping = null;

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.service_order_record)).visibleRightBtn(false);

		// 用户或者客服
		userId = getIntent().getStringExtra("userId");
		// 客服查询的用户列表
		allUser = getIntent().getStringArrayExtra("allUser");

		// The mapping is built only when this list is non-empty. Otherwise userMapping stays null
		// and rows leave the customer name unset.
		allSimpleUser = getIntent().getParcelableArrayListExtra("allSimpleUser");

		// 如果是客服查询，转换Id和昵称之间的映射
		if (allSimpleUser != null && allSimpleUser.size() > 0) {
			userMapping = new SparseArray<VSimpleUser>();
			for (int i = 0; i < allSimpleUser.size(); i++) {
				VSimpleUser item = allSimpleUser.get(i);
				// Keyed by the int user id; if two entries share an id, the later one wins.
				userMapping.put(item.getUserId(), item);
			}
		}
	}

	@Override
	protected void loadViews() {
		lvOrderList = (ListView) findViewById(R.id.lvOrderList);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		lvOrderList.setOnItemClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_service_order_record02;
		super.onCreate(savedInstanceState);

		sysApp.addTempAct(this);

		lvOrderList.setAdapter(simpleLogDataAdapter);
		// userId takes precedence over allUser. If both are null, no request is sent and the list
		// stays empty.
		if (userId != null) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("userId", userId);

			pm.first(NetHelper.getBaseAddress() + "sm_getServiceAppointmentByPageAndUser.shtml", params, netCallBack, VSimpleServiceLog.class);
		} else if (allUser != null) {
			// 用户Id以"&"拼接
			String allUserStr = "";
			if (allUser != null) {
				for (int i = 0; i < allUser.length; i++) {
					// For example, ["3","7"] builds "3&7&", and the substring below trims it to
					// "3&7". An empty array leaves "" and no first request is made.
					allUserStr += allUser[i] + "&";
				}
			}

			if (allUserStr.length() > 0) {
				allUserStr = allUserStr.substring(0, allUserStr.length() - 1);

				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("allUsers", allUserStr);

				pm.first(NetHelper.getBaseAddress() + "sm_getServiceAppointmentByPage.shtml", params, netCallBack, VSimpleServiceLog.class);
			}

		}

	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			// 返回
			callFinish();
		}
	}

	// 下拉刷新/加载回调函数
	@InjectPullRefresh
	private void pullRefreshCallBack(int flag) {
		switch (flag) {
		case 1:
			// The same adapter is re-attached to the list before each paging request.
			lvOrderList.setAdapter(simpleLogDataAdapter);
			// 加载更多数据(下拉)
			if (userId != null) {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("userId", userId);

				pm.nextPage(NetHelper.getBaseAddress() + "sm_getServiceAppointmentByPageAndUser.shtml", params, netCallBack, VSimpleServiceLog.class);
			} else if (allUser != null) {
				String allUserStr = "";
				if (allUser != null) {
					for (int i = 0; i < allUser.length; i++) {
						allUserStr += allUser[i] + "&";
					}
				}

				// Unlike onCreate, the request below is sent even when allUser is empty, with
				// allUsers set to "".
				if (allUserStr.length() > 0) {
					allUserStr = allUserStr.substring(0, allUserStr.length() - 1);
				}

				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("allUsers", allUserStr);

				pm.nextPage(NetHelper.getBaseAddress() + "sm_getServiceAppointmentByPage.shtml", params, netCallBack, VSimpleServiceLog.class);
			}

			break;
		case 2:
			// 重新加载数据(上拉)
			lvOrderList.setAdapter(simpleLogDataAdapter);
			if (userId != null) {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("userId", userId);

				pm.refresh(NetHelper.getBaseAddress() + "sm_getServiceAppointmentByPageAndUser.shtml", params, netCallBack, VSimpleServiceLog.class);
			} else if (allUser != null) {
				String allUserStr = "";
				if (allUser != null) {
					for (int i = 0; i < allUser.length; i++) {
						allUserStr += allUser[i] + "&";
					}
				}

				if (allUserStr.length() > 0) {
					allUserStr = allUserStr.substring(0, allUserStr.length() - 1);
				}

				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("allUsers", allUserStr);

				pm.refresh(NetHelper.getBaseAddress() + "sm_getServiceAppointmentByPage.shtml", params, netCallBack, VSimpleServiceLog.class);
			}
			break;
		}
	}

	// 记录数据适配器
	private MyAdapter simpleLogDataAdapter = new MyAdapter(context, simpleLogData, R.layout.item_list_order_record02) {
		@Override
		public void obtainView(int position, ViewHolder holder) {
			final VSimpleServiceLog item = (VSimpleServiceLog) getItem(position);
			final TextView tvCustomer = (TextView) holder.getView(R.id.tvCustomer);

			final TextView tvServiceParentType = (TextView) holder.getView(R.id.tvServiceParentType);
			final TextView tvServiceSubType = (TextView) holder.getView(R.id.tvServiceSubType);
			final TextView tvDate = (TextView) holder.getView(R.id.tvDate);

			final Button btnDone = (Button) holder.getView(R.id.btnDone);
			final ImageView ivDealState = (ImageView) holder.getView(R.id.ivDealState);
			final TextView tvDoneAlready = (TextView) holder.getView(R.id.tvDoneAlready);

			final TextView tvTheServiceMan = (TextView) holder.getView(R.id.tvTheServiceMan);
			final TextView tvCreateTime = (TextView) holder.getView(R.id.tvCreateTime);

			final TextView tvShopAddress = (TextView) holder.getView(R.id.tvShopAddress);

			// 获取当前预约记录的处理状态
			int dealWith = item.getDealWith();
			// Row state rules. State 0 shows the button and hides the label. State 2 shows
			// "have_done" and state -1 shows "customer_cancel", both with the button hidden. Any
			// other value, such as 1, shows the button with an empty visible label.
			if (dealWith == 0) {
				// 服务人员手机端，未查看状态
				btnDone.setVisibility(View.VISIBLE);
				tvDoneAlready.setVisibility(View.GONE);

			} else {
				if (dealWith == 2) {
					// 服务流程结束
					tvDoneAlready.setText(getString(R.string.have_done));
					btnDone.setVisibility(View.GONE);
				} else if (dealWith == -1) {
					// 客户取消预约
					tvDoneAlready.setText(getString(R.string.customer_cancel));
					btnDone.setVisibility(View.GONE);
				} else {
					// (服务人员手机端，已经查看状态)
					btnDone.setVisibility(View.VISIBLE);
					tvDoneAlready.setText("");
				}
				tvDoneAlready.setVisibility(View.VISIBLE);
			}

			// 服务完成
			btnDone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					updateDealState(item.getRecordId(), 2);

					item.setDealWith(2);
					notifyDataSetChanged();
				}
			});

			// 未查看标记
			if (dealWith == 0) {
				// Only unviewed records (state 0) show the marker; INVISIBLE keeps its layout
				// space for other rows.
				ivDealState.setVisibility(View.VISIBLE);
			} else {
				ivDealState.setVisibility(View.INVISIBLE);
			}

			// 客户名
			if (userMapping != null) {
				// The name is looked up by the int value of the record's user id.
				tvCustomer.setText(userMapping.get(item.getUserId().intValue()).getTrueName());
			}

			// 服务类型(美容/理发)
			String[] serviceTypes = getResources().getStringArray(R.array.service_type);
			String[] serviceTypeNmaes = getResources().getStringArray(R.array.service_type_name);
			String serviceType = item.getServiceType();
			String serviceTypeName = "";
			// service_type and service_type_name are parallel arrays matched by index. If
			// serviceType equals serviceTypes[1], names[1] is shown; no match leaves the text
			// empty.
			for (int i = 0; i < serviceTypeNmaes.length; i++) {
				if (serviceTypes[i].equals(serviceType)) {
					serviceTypeName = serviceTypeNmaes[i];
					break;
				}
			}

			tvServiceParentType.setText(serviceTypeName);

			// 服务项目名称
			tvServiceSubType.setText(item.getServiceProject());

			// 服务时间
			tvDate.setText(TimeHelper.getStringByFormat(item.getServiceTime(), "yyyy/MM/dd HH:mm:ss"));

			// 服务内容
			tvTheServiceMan.setText(item.getServiceContent());

			// 创建时间
			tvCreateTime.setText(TimeHelper.getStringByFormat(item.getCreatetime(), "yyyy/MM/dd HH:mm:ss"));

			// 商店名称
			String storeName = item.getStoreName();
			tvShopAddress.setText(storeName);
		};
	};

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			// The two endpoint names are not substrings of each other, so at most one branch runs.
			// The deal-state update URL matches neither, so its reply is ignored here.
			if (url.contains("sm_getServiceAppointmentByPageAndUser.shtml")) {// 用户查询
				List<VSimpleServiceLog> realData = (List<VSimpleServiceLog>) data;
				pm.finish(simpleLogData, realData, simpleLogDataAdapter);
			} else if (url.contains("sm_getServiceAppointmentByPage.shtml")) { // 客服查询
				List<VSimpleServiceLog> realData = (List<VSimpleServiceLog>) data;
				pm.finish(simpleLogData, realData, simpleLogDataAdapter);
			}
		}
	};
	

	/**
	 * 更新订单的处理状态
	 * 
	 * @param id
	 *            id
	 * @param state
	 *            处理状态
	 */
	private void updateDealState(int id, int state) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("targetId", id + "");
		params.put("dealState", state + "");

		// No result class is passed. The reply reaches netCallBack but matches no branch, so local
		// state is never reconciled with it.
		request(NetHelper.getBaseAddress() + "sm_updateOrderServiceDealStateById.shtml", params, netCallBack, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		if (parent == lvOrderList) {
			final VSimpleServiceLog item = (VSimpleServiceLog) parent.getItemAtPosition(position);

			// Cancelled records open nothing.
			if (item.getDealWith() == -1) {
				return;
			}
			final int sid = item.getRecordId();

			// 设置当前订单为已查看的订单，并更新处理状态
			if (item.getDealWith() == 0) {
				// The server and the local item are both moved from 0 to 1 before the detail
				// screen opens. Records already at 1 or 2 open unchanged.
				updateDealState(sid, 1);

				item.setDealWith(1);
				simpleLogDataAdapter.notifyDataSetChanged();
			}

			Intent intent = new Intent(context, OrderDetailActivity.class);
			// The record id travels as an int extra named "data".
			intent.putExtra("data", sid);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// callFinish runs after the default back handling and ends with its own finish() call.
		callFinish();
	}

	private void callFinish() {
		// Only userId mode checks states; the other mode just finishes. For example, states [1, 2,
		// -1] leave isDealOver true. An empty list also leaves it true, while [1, 0] sets it
		// false. When true, the staff main screen is started with requestCode 520, RESULT_OK and
		// the userId.
		if (userId != null) {
			// 如果所有订单都已经被查看, 则回到服务人员主页
			boolean isDealOver = true;
			for (int i = 0; i < simpleLogData.size(); i++) {
				if (simpleLogData.get(i).getDealWith().intValue() == 0) {
					isDealOver = false;
					break;
				}
			}

			if (isDealOver) {
				Intent intent = new Intent(this, ServiceManMainActivity.class);
				intent.putExtra("requestCode", 520);
				intent.putExtra("resultCode", RESULT_OK);

				intent.putExtra("userId", userId);
				startActivity(intent);
			}
		}

		finish();
	}
}
