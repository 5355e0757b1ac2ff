/*
 * Shows one complaint, chosen by the int extra "data", together with its replies, and lets the
 * user add a reply. onCreate sends two requests with the same id: one for the detail under key
 * "id" and one for the reply list under key "aid". The shared callback routes by URL: the detail
 * fills the header texts and stores dealWith, the list appends all replies, and a successful send
 * appends the one new reply. Sending is blocked only when dealWith is -1; dealWith starts at 0, so
 * a reply can be sent before the detail arrives.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.ReplyMsg;
import com.dc.smalllivinghall.model.ServiceComplaints;
import com.dc.smalllivinghall.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 投诉详情
 */
public class ComplainDetailActivity extends BaseActivity {

	private BaseHeader header;
	/**
	 * Taken from the "data" extra, and -1 when the extra is missing; it is used as-is in all three
	 * requests.
	 */
	private int currentId;
	/** 标识当前的解决状态，为-1时不允许再回复 **/
	private int dealWith = 0;
	/**
	 * Replies in arrival order; a newly sent reply is appended, so it shows last.
	 */
	private List<ReplyMsg> replyData = new ArrayList<ReplyMsg>();
	/**
	 * Filled in initData in a fixed order, because the index chosen for a complaint type depends
	 * on that order.
	 */
	private List<String> complainType = new ArrayList<String>();
	/**
	 * Pattern yyyy/MM/dd HH:mm uses a 24-hour clock and is shared by the complaint time and each
	 * reply time.
	 */
	private SimpleDateFormat formater = new SimpleDateFormat("yyyy/MM/dd HH:mm",
			Locale.getDefault());

	private Button btnSend;
	/** 客户名字 **/
	private TextView tvCustomerName;
	/** 投诉内容 **/
	private TextView tvComplainContent;
	/** 投诉时间 **/
	private TextView tvComplainTime;
	/** 投诉方式 **/
	private TextView tvComplainMethod;
	private ListView lvData;
	private EditText etSendContent;

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if (url.contains("cus_complaintDetail.shtml")) {
				// 投诉详情
				ServiceComplaints realData = (ServiceComplaints) data;
				// Stored for click, where a value of -1 disables sending further replies.
				dealWith = realData.getDealWith();
				tvCustomerName.setText(realData.getUserId().getTrueName());
				tvComplainTime.setText(formater.format(realData.getCreatetime()));
				int complainTypeValue = realData.getComplaintsType();
				// Type 1 maps to index 0 and type 2 to index 1; any other value, such as 0 or 5,
				// maps to index 2.
				tvComplainMethod.setText(complainTypeValue == 1 ? complainType
						.get(0) : (complainTypeValue == 2 ? complainType.get(1)
						: complainType.get(2)));
				tvComplainContent.setText(realData.getComplaintsContents());
			} else if (url.contains("cus_complaintDetailHfList.shtml")) {
				// 投诉评论列表
				List<ReplyMsg> realData = (List<ReplyMsg>) data;
				// Appended without clearing, so the list reflects only the replies from this
				// reply.
				replyData.addAll(realData);
				replyDataAdapter.notifyDataSetChanged();
			} else if (url.contains("cus_addCDRlmsg.shtml")) {
				// 提交评论成功
				toastMsg(getString(R.string.reply_success));
				// The reply returned by the add endpoint is added locally, so the list is not
				// fetched again.
				ReplyMsg realData = (ReplyMsg) data;
				replyData.add(realData);
				replyDataAdapter.notifyDataSetChanged();
			}
		}
	};

	private MyAdapter replyDataAdapter = new MyAdapter(context, replyData,
			R.layout.item_list_comment03) {

		/** 图片加载器 **/
		MyImageLoader imgLoader = null;

		@Override
		public void obtainView(int position, ViewHolder holder) {

			ReplyMsg item = (ReplyMsg) getItem(position);
			TextView tvCommentContent = (TextView) holder
					.getView(R.id.tvCommentContent); // 评论内容
			TextView tvName = (TextView) holder.getView(R.id.tvName); // 评论者名字
			TextView tvCommentTime = (TextView) holder
					.getView(R.id.tvCommentTime); // 评论时间
			ImageView ivHead = (ImageView) holder.getView(R.id.ivHead); // 头像

			// The loader is fetched on the first row bind and reused for the rows after it.
			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}
			// The avatar URL is the base URL followed by the user's headImg path, drawn as a round
			// image.
			imgLoader.displayImgAsRound(NetHelper.getBaseUrl()
					+ item.getUsers().getHeadImg(), ivHead); // 显示个人头像

			tvCommentTime.setText(formater.format(item.getCreateTime()));
			tvName.setText(item.getUsers().getNickname());
			tvCommentContent.setText(item.getContent());
		}
	};

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setTitle(
				getString(R.string.look_for_complain)).visibleRightBtn(false);
		currentId = getIntent().getIntExtra("data", -1);
		// The order must match the type mapping in the callback: shopkeeper for type 1, boss for
		// type 2, system for the rest.
		complainType.add(getString(R.string.complain_to_shopkeeper));
		complainType.add(getString(R.string.complain_to_boss));
		complainType.add(getString(R.string.complain_to_sys));
	}

	@Override
	protected void loadViews() {
		btnSend = (Button) findViewById(R.id.btnSend);
		tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
		tvComplainContent = (TextView) findViewById(R.id.tvComplainContent);
		lvData = (ListView) findViewById(R.id.lvData);
		tvComplainTime = (TextView) findViewById(R.id.tvComplainTime);
		tvComplainMethod = (TextView) findViewById(R.id.tvComplainMethod);
		etSendContent = (EditText) findViewById(R.id.etSendContent);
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
		contentViewId = R.layout.activity_complain_detail;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		lvData.setAdapter(replyDataAdapter);
		// 请求数据
		// 1.投诉详情
		LinkedHashMap<String, String> comListParams = new LinkedHashMap<String, String>();
		// The detail endpoint takes the id under "id", while the reply list uses "aid" and the
		// send uses "cd_id".
		comListParams.put("id", currentId + "");
		request(NetHelper.getBaseAddress() + "cus_complaintDetail.shtml",
				comListParams, netCallBack, ServiceComplaints.class);
		// 2.评论列表
		LinkedHashMap<String, String> comCommentParams = new LinkedHashMap<String, String>();
		comCommentParams.put("aid", currentId + "");
		request(NetHelper.getBaseAddress() + "cus_complaintDetailHfList.shtml",
				comCommentParams, netCallBack, ReplyMsg.class);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		} else if (view == btnSend && dealWith != -1) {
			// 发送信息
			String replyContent = etSendContent.getText().toString();
			// Empty or blank text shows a toast and sends nothing.
			if (StringHelper.isBlank(replyContent)) {
				toastMsg(getString(R.string.reply_no_null));
			} else {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("content", replyContent);
				// The reply is tied to the complaint by the same currentId that was used to load
				// it.
				params.put("cd_id", currentId + "");
				request(NetHelper.getBaseAddress() + "cus_addCDRlmsg.shtml",
						params, netCallBack, ReplyMsg.class);
			}
		}
	}

}
