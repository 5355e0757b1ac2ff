/*
 * Lists product orders for one user or for a set of users, lets staff mark each order as in
 * progress or done, and opens the order detail screen on a tap. Intent extras decide which list is
 * shown. A "userId" extra wins; otherwise an "allUser" array is joined into one "allUsers"
 * parameter; with neither extra, nothing is requested. onCreate, pullRefreshCallBack and
 * netCallBack share productBookData through PagerManager. The adapter reads the userMapping built
 * in initData to print customer names. State changes go to the server and are also written into
 * the list items, so the rows redraw at once.
 */
package com.dc.smalllivinghall.activity;

import android.app.Activity;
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
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.constant.Role;
import com.dc.smalllivinghall.customview.RoundAngleImageView;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.BookDetails;
import com.dc.smalllivinghall.model.VSimpleProductBook;
import com.dc.smalllivinghall.model.VSimpleUser;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GoodOrderRecordActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private BaseHeader header;

	/**
	 * The annotation flags the list for pull handling; its gestures arrive in pullRefreshCallBack.
	 */
	@InjectView(pull = true, down = true)
	private ListView lvData;

	private PagerManager pm = new PagerManager(this);

	private List<VSimpleProductBook> productBookData = new ArrayList<VSimpleProductBook>();

	/**
	 * When set, the screen shows only this user's orders, and callFinish may return to the service
	 * staff main screen.
	 */
	private String userId = null;

	/**
	 * User ids used when no userId is given; they are sent joined with "&".
	 */
	private String[] allUser = null;

	private List<VSimpleUser> allSimpleUser = null;

	/**
	 * Maps a user id to its VSimpleUser so each row can show a customer name. It stays null when
	 * no users were passed, and rows then show an empty name.
	 */
	private SparseArray<VSimpleUser> userMapping = null;

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.good_order_record))
				.visibleRightBtn(false);

		userId = getIntent().getStringExtra("userId");
		allUser = getIntent().getStringArrayExtra("allUser");
		allSimpleUser = getIntent().getParcelableArrayListExtra(
				"allSimpleUser");

		if (allSimpleUser != null && allSimpleUser.size() > 0) {
			userMapping = new SparseArray<VSimpleUser>();

			for (int i = 0; i < allSimpleUser.size(); i++) {
				VSimpleUser item = allSimpleUser.get(i);
				// If two entries share a user id, the later one overwrites the earlier one.
				userMapping.put(item.getUserId(), item);
			}
		}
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
		contentViewId = R.layout.activity_good_order_record;
		super.onCreate(savedInstanceState);

		sysApp.addTempAct(this);

		lvData.setAdapter(productBookDataAdapter);

		// The single-user endpoint takes priority whenever both userId and allUser are present.
		if (userId != null) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("userId", userId);
			pm.first(NetHelper.getBaseAddress()
					+ "sm_getProductBookByPageAndUser.shtml", params,
					netCallBack, VSimpleProductBook.class);
		} else if (allUser != null) {
			// Builds the joined id string; for example, ids "3" and "7" give "3&7&", and the
			// trailing "&" is removed below to leave "3&7".
			String allUserStr = "";

			for (int i = 0; i < allUser.length; i++) {
				allUserStr += allUser[i] + "&";
			}

			// An empty array yields an empty string, so no request is sent and the list stays
			// empty.
			if (allUserStr.length() > 0) {
				allUserStr = allUserStr
						.substring(0, allUserStr.length() - 1);

				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("allUsers", allUserStr);
				pm.first(NetHelper.getBaseAddress()
						+ "sm_getProductBookByPage.shtml", params, netCallBack,
						VSimpleProductBook.class);
			}
		}
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			callFinish();
		}
	};

	/**
	 * 
	 * 【功能描述】：上拉刷新和下拉刷新的回调监听函数 <br/>
	 * 
	 * @param flag
	 *            1:上拉加载下一页, 2:下拉刷新
	 */
	@InjectPullRefresh
	private void pullRefreshCallBack(int flag) {
		// Uses the same endpoint and parameter choice as onCreate. A flag of 1 asks PagerManager
		// for the next page and 2 refreshes from the first; other flags do nothing.
		switch (flag) {
		case 1:
			if (userId != null) {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("userId", userId);
				pm.nextPage(NetHelper.getBaseAddress()
						+ "sm_getProductBookByPageAndUser.shtml", params,
						netCallBack, VSimpleProductBook.class);
			} else if (allUser != null) {
				String allUserStr = "";

				for (int i = 0; i < allUser.length; i++) {
					allUserStr += allUser[i] + "&";
				}

				if (allUserStr.length() > 0) {
					allUserStr = allUserStr.substring(0,
							allUserStr.length() - 1);

					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("allUsers", allUserStr);
					pm.nextPage(NetHelper.getBaseAddress()
							+ "sm_getProductBookByPage.shtml", params,
							netCallBack, VSimpleProductBook.class);
				}
			}
			break;
		case 2:
			if (userId != null) {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("userId", userId);
				pm.refresh(NetHelper.getBaseAddress()
						+ "sm_getProductBookByPageAndUser.shtml", params,
						netCallBack, VSimpleProductBook.class);
			} else if (allUser != null) {
				String allUserStr = "";

				for (int i = 0; i < allUser.length; i++) {
					allUserStr += allUser[i] + "&";
				}

				if (allUserStr.length() > 0) {
					allUserStr = allUserStr.substring(0,
							allUserStr.length() - 1);

					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("allUsers", allUserStr);
					pm.refresh(NetHelper.getBaseAddress()
							+ "sm_getProductBookByPage.shtml", params,
							netCallBack, VSimpleProductBook.class);
				}
			}
			break;
		}
	};

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			// Both endpoints' pages are merged the same way. The checks cannot both match, because
			// ".shtml" directly follows "Page" only in the second name. Responses from state
			// updates match neither branch and are ignored.
			if (url.contains("sm_getProductBookByPageAndUser.shtml")) {
				List<VSimpleProductBook> realData = (List<VSimpleProductBook>) data;

				pm.finish(productBookData, realData, productBookDataAdapter);
			} else if (url.contains("sm_getProductBookByPage.shtml")) {
				List<VSimpleProductBook> realData = (List<VSimpleProductBook>) data;

				pm.finish(productBookData, realData, productBookDataAdapter);
			}
		}
	};

	private MyAdapter productBookDataAdapter = new MyAdapter(context,
			productBookData, R.layout.item_list_good_order_record) {
		private MyImageLoader imgLoader = null;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			final VSimpleProductBook item = (VSimpleProductBook) getItem(position);

			TextView tvCustomer = (TextView) holder.getView(R.id.tvCustomer);

			RoundAngleImageView ivGoodImg = (RoundAngleImageView) holder
					.getView(R.id.ivGoodImg);

			TextView tvGoodName = (TextView) holder.getView(R.id.tvGoodName);

			TextView tvPrice = (TextView) holder.getView(R.id.tvPrice);

			TextView tvCount = (TextView) holder.getView(R.id.tvCount);

			ImageView ivDealState = (ImageView) holder
					.getView(R.id.ivDealState);

			Button btnDone = (Button) holder.getView(R.id.btnDone);

			TextView tvDoneAlready = (TextView) holder
					.getView(R.id.tvDoneAlready);

			TextView tvGetType = (TextView) holder.getView(R.id.tvGetType);

			TextView tvOrderTime = (TextView) holder.getView(R.id.tvOrderTime);

			TextView tvCreateTime = (TextView) holder
					.getView(R.id.tvCreateTime);

			TextView tvShopAddress = (TextView) holder
					.getView(R.id.tvShopAddress);

			// 填入客户名称，按用户ID取出用户名
			tvCustomer.setText(userMapping != null ? userMapping.get(
					item.getUserId().intValue()).getUserName() : "");

			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}

			// 填入商品图片
			String imgPath = item.getTitleImg();

			// A blank path clears the image so that a reused row does not keep the previous
			// order's picture.
			if (!StringHelper.isBlank(imgPath)) {
				imgPath = NetHelper.getBaseUrl() + imgPath;
				imgLoader.displayImg(imgPath, ivGoodImg);
			} else {
				ivGoodImg.setImageDrawable(null);
			}

			// 填入商品名称
			tvGoodName.setText(item.getProductTitle());

			// 填入商品单价
			tvPrice.setText(getString(R.string.money_sign)
					+ item.getProductPrice());

			// 填入商品总量
			tvCount.setText("X" + item.getQty());

			// 设置是否已经处理
			int dealWith = item.getDealWith();
			// States 0 and 1 show the done button. State 2 shows "done" and -1 shows "customer
			// cancelled", and both hide the button.
			if (dealWith == 0 || dealWith == 1) {
				ivDealState.setVisibility(View.VISIBLE);
				btnDone.setVisibility(View.VISIBLE);
				tvDoneAlready.setVisibility(View.GONE);
			} else {
				ivDealState.setVisibility(View.INVISIBLE);
				if (dealWith == 2) {
					tvDoneAlready.setText(getString(R.string.have_done));
					btnDone.setVisibility(View.GONE);
				} else if (dealWith == -1) {
					tvDoneAlready.setText(getString(R.string.customer_cancel));
					btnDone.setVisibility(View.GONE);
				}
				tvDoneAlready.setVisibility(View.VISIBLE);
			}

			// Set again on each bind because rows are reused. A tap sends state 2, marks the item
			// locally and redraws, so the row switches to "done" without reloading.
			btnDone.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					updateDealState(item.getDetailsId(), 2);
					item.setDealWith(2);
					notifyDataSetChanged();
				}
			});

			// This overrides the visibility set above, so the state marker shows only for state 0
			// and is hidden for state 1.
			if (dealWith == 0) {
				ivDealState.setVisibility(View.VISIBLE);
			} else {
				ivDealState.setVisibility(View.INVISIBLE);
			}

			// 收获方式
			int getType = Integer.parseInt(item.getReceivingMode());

			// A non-numeric receivingMode throws NumberFormatException. Values other than 1 or 2
			// leave the row's previous text.
			if (getType == 1) {
				tvGetType.setText(getString(R.string.go_shop));
			} else if (getType == 2) {
				tvGetType.setText(getString(R.string.send_home));
			}

			// 显示订单时间
			tvOrderTime.setText(TimeHelper.getStringByDefaultFormat(item
					.getDeliveryTime()));

			// 显示创建时间
			tvCreateTime.setText(TimeHelper.getStringByDefaultFormat(item
					.getCreatetime()));

			// 填入 商店名
			tvShopAddress.setText(item.getStoreName());
		}
	};

	/**
	 * 
	 * 【功能描述】：更新处理状态<br/>
	 * 
	 * @param id
	 *            订单ID
	 * @param state
	 *            处理状态
	 */
	private void updateDealState(int id, int state) {
		// The endpoint and parameter names depend on the current role. A role that is neither
		// shopkeeper nor service staff sends nothing.
		if (sysApp.currentRole.equals(Role.ShopKeeper)) {
			// 商户角色方
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

			params.put("bookId", id + "");
			params.put("bookState", state + "");

			request(NetHelper.getBaseAddress()
					+ "managerselect_updateBookDetailState.shtml", params,
					netCallBack, BookDetails.class);
		} else if (sysApp.currentRole.equals(Role.ServiceMan)) {
			// 客服方角色
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

			params.put("targetId", id + "");
			params.put("dealState", state + "");

			request(NetHelper.getBaseAddress()
					+ "sm_updateOrderGoodDealStateById.shtml", params,
					netCallBack, null);
		}
	};

	// end method updateDealState

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == lvData) {
			VSimpleProductBook item = (VSimpleProductBook) parent
					.getItemAtPosition(position);

			int recordId = item.getDetailsId();

			// Opening an order in state 0 moves it to state 1 on the server and in the list before
			// the detail screen opens.
			if (item.getDealWith() == 0) {
				// 如果处于未处理状态，就发送消息改为处理中
				updateDealState(recordId, 1);
				item.setDealWith(1);
				productBookDataAdapter.notifyDataSetChanged();
			}

			Intent itIntent = new Intent(context,
					GoodOrderDetailActivity.class);

			// Passed as text; GoodOrderDetailActivity.initIntent reads it back as "b_id".
			itIntent.putExtra("b_id", recordId + "");

			startActivity(itIntent);
		}
	}

	/**
	 * 
	 * 【功能描述】：结束页面；按用户查看时，若已没有未处理的订单，先跳回客服操作主页
	 * <br/>
	 */
	private void callFinish() {
		// The check runs only in single-user mode, and finish is always called afterwards.
		if (userId != null) {
			// 先循环检查是否还有未处理的订单
			boolean isDealOver = true;

			// Stops at the first order still in state 0; for example, states [2, 1, 0] leave
			// isDealOver false, so no main screen is started.
			for (int i = 0; i < productBookData.size(); i++) {
				if (productBookData.get(i).getDealWith() == 0) {
					isDealOver = false;
					break;
				}
			}

			if (isDealOver) {
				// 处理完了就跳回到客服操作主页
				Intent intent = new Intent(this, ServiceManMainActivity.class);
				// These extras carry a request code, RESULT_OK and the user id to the main screen
				// as ordinary intent extras.
				intent.putExtra("requestCode", ServiceManMainActivity.CODE_PRODUCT_ORDER);
				intent.putExtra("resultCode", Activity.RESULT_OK);
				intent.putExtra("userId", userId);
				startActivity(intent);
			}
		}
		finish();
	};

	@Override
	public void onBackPressed() {
		// The back key runs the same check as the header back button, after the default back
		// handling.
		super.onBackPressed();
		callFinish();
	}

}
