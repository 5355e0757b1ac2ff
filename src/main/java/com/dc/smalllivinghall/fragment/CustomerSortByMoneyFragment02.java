/*
 * Same flow as the plain money-sorted list: inflate and re-measure, bind userData, request the
 * customers, refill and sort them in the callback, and open a chat on tap. It differs by using a
 * plain ListView, the group-send row layout with its checkbox hidden, and sorting through
 * CustomerSortByMoneyFragment's shared method.
 */
package com.dc.smalllivinghall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.activity.TalkOnline02Activity;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.VSimpleUser;
import com.dc.smalllivinghall.net.NetHelper;
import com.gotye.api.GotyeUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据消费总额排序的好友列表（由高到低），用于群发页面
 * 
 * 使用与CustomerSortByNameFragment02相同的条目布局。群发页面只从按姓名排序页读取收件人，
 * 本页的选择不会被读取，所以隐藏条目中的复选框，只用于查看和打开会话。
 * 
 * 宿主不向本页传递数据，本页在视图创建时自行请求与宿主相同的客户列表(sm_getAllCustomer.shtml)
 */
public class CustomerSortByMoneyFragment02 extends Fragment implements
		AdapterView.OnItemClickListener {

	private ListView lvData;
	private MyAdapter moneyAdapter = null;
	private BaseActivity context;
	/**
	 * Handed to the adapter and refilled in place by the callback.
	 */
	private List<VSimpleUser> userData = new ArrayList<VSimpleUser>();
	private BaseActivity.BaseNetCallBack netCallBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		context = (BaseActivity) getActivity();
		View root = inflater.inflate(R.layout.fragment_sort_by_money02, null,
				false);
		context.reMeasureAll(root);
		// A plain ListView here, so it scrolls by itself instead of expanding to full height like
		// MyListView.
		lvData = (ListView) root.findViewById(R.id.lvData);
		moneyAdapter = new MyAdapter(context, userData,
				R.layout.item_list_sort_name02) {
			// Looked up on the first bind, then reused.
			private MyImageLoader imgLoader = null;

			@Override
			public void obtainView(int position, ViewHolder viewHolder) {
				VSimpleUser item = (VSimpleUser) getItem(position);
				TextView tvName, tvCardType, tvTotalConsume, tvAddress;// 姓名，卡类型，总消费金额，住所
				CheckBox cbCheckItem;// 条目复选框，本页不显示
				LinearLayout llCategory;// 字母条，按消费排序时不显示
				ImageView ivHeaderImg;// 头像

				tvAddress = (TextView) viewHolder.getView(R.id.tvAddress);
				tvName = (TextView) viewHolder.getView(R.id.tvName);
				tvCardType = (TextView) viewHolder.getView(R.id.tvCardType);
				tvTotalConsume = (TextView) viewHolder
						.getView(R.id.tvTotalConsume);
				cbCheckItem = (CheckBox) viewHolder.getView(R.id.cbCheckItem);
				llCategory = (LinearLayout) viewHolder.getView(R.id.llCategory);
				ivHeaderImg = (ImageView) viewHolder.getView(R.id.ivHeaderImg);

				// The letter bar and checkbox are both hidden, since this tab neither groups by
				// letter nor collects recipients.
				llCategory.setVisibility(View.GONE);
				cbCheckItem.setVisibility(View.GONE);

				if (imgLoader == null) {
					imgLoader = context.getImgLoader();
				}

				if (!StringHelper.isBlank(item.getHeadImg())) {
					imgLoader.displayImgAsRound(
							NetHelper.getBaseUrl() + item.getHeadImg(),
							ivHeaderImg);
				} else {
					// Clears a recycled row's old avatar when this customer has none.
					ivHeaderImg.setImageDrawable(null);
				}

				tvName.setText(item.getTrueName());
				tvAddress.setText(item.getProvince());
				tvCardType.setText(item.getTypeName());
				// Shows empty text when the total is missing; otherwise it shows the Double's
				// string form, for example "85.5".
				tvTotalConsume.setText(item.getConsumeTotal() == null ? ""
						: item.getConsumeTotal() + "");
			}
		};

		lvData.setAdapter(moneyAdapter);
		lvData.setOnItemClickListener(this);

		// Created through the activity because BaseNetCallBack is an inner class of BaseActivity.
		netCallBack = context.new BaseNetCallBack() {
			@SuppressWarnings("unchecked")
			@Override
			public void success(Object data, String url, int start, int limit,
					int totalNum) {
				if (url.contains("sm_getAllCustomer.shtml")) {
					// 获取所有的客户成功，整体替换后排序
					List<VSimpleUser> realData = (List<VSimpleUser>) data;
					// Cleared first so a repeated response replaces the list rather than appending
					// to it.
					userData.clear();
					if (realData != null) {
						userData.addAll(realData);
					}
					// Sorted descending by total, with nulls last and ties kept in the server's
					// order.
					CustomerSortByMoneyFragment.sortByConsumeTotal(userData);
					moneyAdapter.notifyDataSetChanged();
				}
			}
		};

		// Sent on each onCreateView; the response arrives later through netCallBack.
		context.request(NetHelper.getBaseAddress() + "sm_getAllCustomer.shtml",
				null, netCallBack, VSimpleUser.class);
		return root;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only this fragment's list is handled.
		if (parent == lvData) {
			// The position maps into the sorted userData.
			VSimpleUser user = (VSimpleUser) lvData.getItemAtPosition(position);

			// 标志已阅读
			context.sysApp.imOper.markMessageAsRead(new GotyeUser(user
					.getUserName()));
			// 会话
			Intent intent = new Intent(context, TalkOnline02Activity.class);
			// The chat screen receives the whole user under "data".
			intent.putExtra("data", user);
			startActivity(intent);
		}
	}
}
