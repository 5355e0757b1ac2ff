/*
 * Shows one order's details and its reply thread, and lets the user post a reply. initIntent reads
 * "b_id" from the launching intent and requests ms_yDetail. The callback fills the views, stores
 * the detail id in b_id and only then requests the first page of replies, so posting a reply
 * depends on that load having finished. The replies live in msgs, which the PagerManager and the
 * adapter share. The right header button closes the temporary activities and opens
 * MineMainActivity.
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

public class MyOrderProductDetailActivity extends BaseActivity
{
	private BaseHeader header;
	private Button btnSend;
	private ImageView ivProductImg;
	private TextView tvOrderTel;
	private TextView tvProductDescription;
	private TextView tvOrderCount;
	private TextView tvServiceType;
	private TextView tvProductName;
	private EditText etContent;
	private TextView tvProductPrice;
	private TextView tvGetTime;
	private TextView tvContact;
	private TextView tvAddress;
	private MyListView lvReplyData;
	private TextView tvOrderExplain;
	/**
	 * Handles reply paging and also sends new replies, so every response goes through netCallBack.
	 */
	private PagerManager pm = new PagerManager(context);
	private List<ReplyMsg> msgs = new ArrayList<ReplyMsg>();
	
	/**
	 * Stays null until the order details arrive; addreply sends nothing while it is blank.
	 */
	private String b_id = null;
	@Override
	protected void initData()
	{
		header = new BaseHeader(context).setTitle(
				getString(R.string.order_detail)).setRightBgImg(R.drawable.ic_user_nor)
				.setBackListener().setRightBtnListener();
	}
	
	@Override
	protected void loadViews()
	{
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
	protected void reMeasure(View root)
	{
		reMeasureAll(root);
	}
	
	@Override
	protected void registerEvent()
	{
		btnSend.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		this.contentViewId = R.layout.activity_my_order_product_detail;
		super.onCreate(savedInstanceState);
		this.sysApp.addTempAct(this);
		// The adapter is attached before any request, so pm.finish and pm.add update a list that
		// is already on screen.
		lvReplyData.setAdapter(mMsgDataAdapter);
		//获取intent传过来的参数
		initIntent();
	}
	
	@Override
	protected void click(View arg0)
	{
		if (arg0 == btnSend)
		{
			// The raw EditText text is passed; addreply skips the request when the text or the
			// order id is blank.
			addreply(etContent.getText().toString(), b_id);
		}
		else if (arg0 == header.btnBack)
			finish();
		else if (arg0 == header.btnRightBtn)
		{
			// 关闭临时页面并进入个人中心
			this.sysApp.closeAllTempAct();
			Intent intent = new Intent(context, MineMainActivity.class);
			startActivity(intent);
		}
	}
	
	private void initIntent()
	{
		Intent it = getIntent();
		// If the "b_id" extra is missing, detailId is null and is still put into the request
		// parameters.
		if (it != null)
		{
			String detailId = it.getStringExtra("b_id");
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			// The detail request uses the same "b_id" key under which the list screen passes the
			// id.
			params.put("b_id", detailId);
			request(NetHelper.getBaseAddress() + "ms_yDetail.shtml", params,
					netCallBack, BookDetails.class);
		}
	}
	
	// 填充入View
	private void setValueIntoView(BookDetails b)
	{
		// A null response leaves every view empty and skips the reply request, so b_id stays null.
		if (b != null)
		{
			MyImageLoader imageLoader = getImgLoader();
			Product product = b.getProduct();
			Users user = b.getUsersId();
			// 商品图片
			String imgUrl = StringHelper.handUrllant(product.getTitleImg());
			// When the URL is blank the image view is left untouched.
			if (!StringHelper.isBlank(imgUrl))
			{
				imageLoader.displayImg(NetHelper.getBaseUrl() + imgUrl,
						ivProductImg);
			}
			tvProductName.setText(product.getProductTitle());
			tvProductDescription.setText(product.getSummary());
			// Price shown with the currency sign from resources in front, e.g. price 12.5 becomes
			// sign plus "12.5".
			tvProductPrice.setText(getString(R.string.money_sign)
					+ String.valueOf(product.getProductPrice()));
			tvOrderCount.setText(b.getQty() + "");
			// Contact name and phone come from the user object that BookDetails returns through
			// getUsersId.
			tvContact.setText(user.getTrueName());
			tvOrderTel.setText(user.getPhone());
			tvServiceType.setText(b.getReceivingMode() == 1 ? getString(R.string.go_shop)
					: getString(R.string.send_home));
			tvGetTime.setText(TimeHelper.getStringByFormat(b.getDeliveryTime(),
					"yyyy-MM-dd HH:mm:ss"));
			tvAddress.setText(b.getAddress());
			tvOrderExplain.setText(
					b.getExplanation());
			// The numeric detail id becomes a string, e.g. 42 becomes "42"; both the reply list
			// and posting use it.
			b_id = b.getDetailsId() + "";
			// 获取关联的评论
			getReplyList(b_id);
		}
	}
	
	private BaseNetCallBack netCallBack = new BaseNetCallBack()
	{
		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum)
		{
			// Dispatch is by endpoint substring; each branch casts data to the type that its
			// request passed in.
			if (url.contains("ms_yDetail.shtml"))
			{
				BookDetails bookDetails = (BookDetails) data;
				setValueIntoView(bookDetails);
			}
			else if (url.contains("ms_ydReplyList.shtml"))
			{
				List<ReplyMsg> tempList = (List<ReplyMsg>) data;
				pm.finish(msgs, tempList, mMsgDataAdapter);
			}
			else if (url.contains("ms_addYdRely.shtml"))
			{
				ReplyMsg msg = (ReplyMsg) data;
				// The returned reply goes to pm.add with msgs and the adapter, then a success
				// toast is shown.
				pm.add(msgs, msg, mMsgDataAdapter);
				toastMsg(getString(R.string.reply_success));
			}
		}
	};
	
	private MyAdapter mMsgDataAdapter = new MyAdapter(context, msgs,
			R.layout.item_list_comment03)
	{
		private MyImageLoader imageLoader;
		
		@Override
		public void obtainView(int position, ViewHolder holder)
		{
			ImageView ivHead = (ImageView) holder.getView(R.id.ivHead);
			TextView tvName = (TextView) holder.getView(R.id.tvName);
			TextView tvContent = (TextView) holder
					.getView(R.id.tvCommentContent);
			TextView tvTime = (TextView) holder.getView(R.id.tvCommentTime);
			ReplyMsg item = (ReplyMsg) getItem(position);
			if (imageLoader == null)
				imageLoader = getImgLoader();
			// The author's avatar is shown rounded; a blank URL clears the image so a reused row
			// drops the old one.
			String imgUrl = StringHelper.handUrllant(item.getUsers().getHeadImg());
			if (!StringHelper.isBlank(imgUrl))
			{
				imageLoader.displayImgAsRound(
						NetHelper.getBaseUrl() + imgUrl, ivHead);
			}
			else
			{
				ivHead.setImageDrawable(null);
			}
			tvName.setText(item.getUsers().getNickname());
			tvContent.setText(item.getContent());
			// Reply times use a shorter format than the order fields, down to minutes.
			String time = TimeHelper.getStringByFormat(item.getCreateTime(),
					"yyyy/MM/dd HH:mm");
			tvTime.setText(time);
		}
	};
	
	private void getReplyList(String b_id)
	{
		// 获取评论
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("b_id", b_id);
		// Starts reply paging from the first page for this order, keyed by b_id.
		pm.first(NetHelper.getBaseAddress() + "ms_ydReplyList.shtml", params,
				netCallBack, ReplyMsg.class);
	}
	
	private void addreply(String content, String b_id)
	{
		if (!StringHelper.isBlank(content) && !StringHelper.isBlank(b_id))
		{
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			// Posting uses the key target_id for the order id, unlike the b_id key that the other
			// requests use.
			params.put("target_id", b_id);
			params.put("content", content);
			// Sent through pm.first; the ms_addYdRely branch receives the created ReplyMsg.
			pm.first(NetHelper.getBaseAddress() + "ms_addYdRely.shtml", params,
					netCallBack, ReplyMsg.class);
		}
	}
	
	@InjectPullRefresh
	private void pullCallBack(int type)
	{
		switch (type)
		{
		// 上拉加载下一页
		case 1:
			// Both pull actions request ms_ydReplyList with null parameters, through the same
			// callback as the first load.
			pm.nextPage(NetHelper.getBaseAddress() + "ms_ydReplyList.shtml",
					null, netCallBack, ReplyMsg.class);
			break;
		// 下拉刷新
		case 2:
			pm.refresh(NetHelper.getBaseAddress() + "ms_ydReplyList.shtml",
					null, netCallBack, ReplyMsg.class);
			break;
		}
	}
	
}
