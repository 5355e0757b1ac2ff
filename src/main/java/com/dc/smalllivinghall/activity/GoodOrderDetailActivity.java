/*
 * Shows one order's product, customer and delivery details, then loads and pages that order's
 * reply thread and lets the user post a new reply. Loading is a chain. initIntent requests the
 * detail by the "b_id" extra, and netCallBack fills the views and stores recordId. Only after that
 * is the first page of replies fetched. Every request reports to the one netCallBack, which picks
 * its branch by a substring of the request URL. Replies are kept in msgs: mMsgDataAdapter shows
 * them, and PagerManager fills, appends to and pages that list.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.TimeHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.customview.MyListView;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.BookDetails;
import com.dc.smalllivinghall.model.Product;
import com.dc.smalllivinghall.model.ReplyMsg;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GoodOrderDetailActivity extends BaseActivity {
	private BaseHeader header;

	private TextView tvProductName, tvProductDescription, tvProductPrice,
			tvOrderCount, tvContact, tvOrderTel, tvServiceType, tvGetTime,
			tvAddress, tvOrderExplain;

	private MyListView lvReplyData;

	private EditText etContent;

	private Button btnSend;

	private ImageView ivProductImg;

	/**
	 * Order detail from the last detail response. It is null until that response arrives, and
	 * while it is null the cancel check in click does not block sending.
	 */
	private BookDetails bookData;

	private PagerManager pm = new PagerManager(context);

	private List<ReplyMsg> msgs = new ArrayList<ReplyMsg>();

	/**
	 * Detail id of the loaded order as text, sent as "b_id" with every reply request. It stays
	 * null until the detail response arrives, so before then addReply sends nothing and paging
	 * sends a null id.
	 */
	private String recordId = null;

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.order_detail))
				.visibleRightBtn(false);
	}

	@Override
	protected void loadViews() {
		btnSend = (Button) findViewById(R.id.btnSend);
		ivProductImg = (ImageView) findViewById(R.id.ivProductImg);
		tvOrderTel = (TextView) findViewById(R.id.tvOrderTel);
		tvProductDescription = (TextView) findViewById(R.id.tvProductDescription);
		tvOrderCount = (TextView) findViewById(R.id.tvOrderCount);
		tvServiceType = (TextView) findViewById(R.id.tvServiceType);
		tvProductName = (TextView) findViewById(R.id.tvProductName);
		etContent = (EditText) findViewById(R.id.etContent);
		tvProductPrice = (TextView) findViewById(R.id.tvProductPrice);
		tvGetTime = (TextView) findViewById(R.id.tvGetTime);
		tvContact = (TextView) findViewById(R.id.tvContact);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		lvReplyData = (MyListView) findViewById(R.id.lvReplyData);
		tvOrderExplain = (TextView) findViewById(R.id.tvOrderExplain);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		btnSend.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the layout id is already in place when the base class runs.
		contentViewId = R.layout.activity_my_order_product_detail;
		super.onCreate(savedInstanceState);

		sysApp.addTempAct(this);

		// The adapter is bound before any request starts, so each page PagerManager later merges
		// into msgs has a list to appear in.
		lvReplyData.setAdapter(mMsgDataAdapter);
		initIntent();
	}

	@Override
	protected void click(View view) {
		if (view == btnSend) {
			// 发送回复
			if (bookData != null && bookData.getDealWith() == -1) {
				// A dealWith of -1 marks a cancelled order, so the reply is refused with a toast
				// instead of being posted.
				toastMsg(getString(R.string.order_have_cancel));
			} else {
				String content = etContent.getText().toString();
				if (StringHelper.isBlank(content)) {
					toastMsg(getString(R.string.order_detail_reply_no_null));
				} else {
					// addReply checks the content again and also requires a non-blank recordId.
					addReply(content, recordId);
				}
			}
		} else if (view == header.btnBack) {
			finish();
		}
	};

	/**
	 * 
	 * 【功能描述】：初始化传过来的intent <br/>
	 */
	private void initIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// Detail id passed in by the order list screen; it is sent unchanged as the "b_id"
			// parameter.
			String detailId = intent.getStringExtra("b_id");// 订单详情ID

			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

			params.put("b_id", detailId);

			// The response reaches netCallBack's detail branch, which stores bookData and fills
			// the views.
			request(NetHelper.getBaseAddress()
					+ "managerselect_findBookDetailById.shtml", params,
					netCallBack, BookDetails.class);
		}
	};

	private void setValueIntoView(BookDetails bookDetail) {
		// A null detail leaves every view empty, and reply loading is never started.
		if (bookDetail != null) {
			MyImageLoader imageLoader = getImgLoader();

			Product pro = bookDetail.getProduct();

			Users u = bookDetail.getUsersId();

			// 商品图标
			String imgUrl = StringHelper.handUrllant(pro.getProductImg());
			if (!StringHelper.isBlank(imgUrl)) {
				// The stored image path is relative, so the base URL is prefixed. A blank path
				// skips loading and leaves the previous image.
				imageLoader.displayImg(NetHelper.getBaseUrl() + imgUrl,
						ivProductImg);
			}
			// 商品名称
			tvProductName.setText(pro.getProductTitle());

			// 商品介绍
			tvProductDescription.setText(pro.getSummary());

			// 商品价格
			tvProductPrice.setText(String.valueOf(pro.getProductPrice()));

			// 商品数量
			tvOrderCount.setText("" + bookDetail.getQty());

			// 联系人
			tvContact.setText(u.getTrueName());

			// 联系方
			tvOrderTel.setText((u.getPhone()));

			// 服务方式
			tvServiceType.setText(bookDetail.getReceivingMode() == 1 ? getString(R.string.go_shop)
					: getString(R.string.send_home));// 1:到店，其他:送货上门

			// 期望送达时间
			tvGetTime.setText(TimeHelper.getStringByFormat(
					bookDetail.getDeliveryTime(), "yyyy-MM-dd HH:mm:ss"));

			// 地址
			tvAddress.setText(bookDetail.getAddress());

			// 服务说明
			tvOrderExplain.setText(bookDetail.getExplanation());

			// The id is turned into text for the request map; for example, a detailsId of 42
			// becomes "42", which is sent as b_id.
			recordId = "" + bookDetail.getDetailsId();

			// 获取回复列表
			getReplyList(recordId);
		}
	};

	/**
	 * 
	 * 【功能描述】：获取回复列表<br/>
	 * 
	 * @param recordId
	 */
	private void getReplyList(String recordId) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

		params.put("b_id", recordId);

		// Requests the first page; the result goes through netCallBack's reply-list branch into
		// pm.finish, which fills msgs.
		pm.first(NetHelper.getBaseAddress() + "ms_ydReplyList.shtml", params,
				netCallBack, ReplyMsg.class);
	};

	/**
	 * 
	 * 【功能描述】：提交回复的内容<br/>
	 * 
	 * @param content
	 */
	private void addReply(String content, String recordId) {
		if (!StringHelper.isBlank(content) && !StringHelper.isBlank(recordId)) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

			params.put("b_id", recordId);
			params.put("content", content);

			// Posting also goes through pm.first, but the response is a single ReplyMsg.
			// netCallBack appends it with pm.add instead of replacing the list.
			pm.first(NetHelper.getBaseAddress() + "ms_addYdRely.shtml", params,
					netCallBack, ReplyMsg.class);
		}
	};

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			// The three endpoint names do not contain one another, so at most one branch runs for
			// each response.
			if (url.contains("managerselect_findBookDetailById.shtml")) {
				// 订单详情
				bookData = (BookDetails) data;

				setValueIntoView(bookData);
			} else if (url.contains("ms_ydReplyList.shtml")) {
				// 回复列表
				List<ReplyMsg> tempList = (List<ReplyMsg>) data;

				// pm.finish merges the fetched page into msgs and updates mMsgDataAdapter.
				pm.finish(msgs, tempList, mMsgDataAdapter);
			} else if (url.contains("ms_addYdRely.shtml")) {
				// 发出回复
				ReplyMsg msg = (ReplyMsg) data;

				pm.add(msgs, msg, mMsgDataAdapter);

				lvReplyData.setSelection(lvReplyData.getBottom());
			}
		}
	};

	/**
	 * Renders msgs with the complaint-detail row layout: avatar, nickname, content and time for
	 * each reply.
	 */
	private MyAdapter mMsgDataAdapter = new MyAdapter(context, msgs,
			R.layout.item_list_complain_detail) {
		private MyImageLoader imageLoader;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			ReplyMsg item = (ReplyMsg) getItem(position);

			ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);

			TextView tvName = (TextView) holder.getView(R.id.tvName);

			TextView tvContent = (TextView) holder.getView(R.id.tvContent);

			TextView tvTime = (TextView) holder.getView(R.id.tvTime);

			if (imageLoader == null) {
				// Fetched on the first bind and reused for every later row.
				imageLoader = getImgLoader();
			}

			// Unlike the product image, the avatar path is not prefixed with the base URL before
			// it is displayed.
			String imgUrl = StringHelper.handUrllant(item.getUsers()
					.getHeadImg());

			// 回复者头像
			imageLoader.displayImgAsRound(imgUrl, ivHead);

			// 回复者昵称
			tvName.setText(item.getUsers().getNickname());

			// 回复内容
			tvContent.setText(item.getContent());

			// 回复时间
			String time = TimeHelper.getStringByFormat(item.getCreateTime(),
					"yyyy/MM/dd HH:mm");

			tvTime.setText(time);
		}
	};

	/**
	 * Called for the reply list's pull gestures. A type of 1 loads the next page and 2 refreshes.
	 * Any other value sends nothing. Both requests use recordId, which is null until the detail
	 * has loaded.
	 */
	@InjectPullRefresh
	private void pullCallBack(int type) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

		params.put("b_id", recordId);

		switch (type) {
		case 1:
			// 上拉加载下一页
			pm.nextPage(NetHelper.getBaseAddress() + "ms_ydReplyList.shtml",
					params, netCallBack, ReplyMsg.class);
			break;
		case 2:
			// 下拉刷新
			pm.refresh(NetHelper.getBaseAddress() + "ms_ydReplyList.shtml",
					params, netCallBack, ReplyMsg.class);
			break;
		}
	}
}
