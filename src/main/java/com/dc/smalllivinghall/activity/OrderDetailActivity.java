/*
 * Shows one service order's details with its comment thread, and lets the user post replies to it.
 * onCreate loads the order by the id passed in the intent. Only once that detail arrives does the
 * callback request the order's comments, so the two requests always run in that order. A posted
 * reply is appended to the list and bumps the order's comment count. Leaving through the header
 * back button or the system back key returns the loaded ServiceLog to the caller under "data" with
 * RESULT_OK.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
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
import com.dc.smalllivinghall.model.ServiceLog;
import com.dc.smalllivinghall.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class OrderDetailActivity extends BaseActivity {
	private BaseHeader header;
	private ListView lvData;
	private TextView tvCustomerName;
	private TextView tvOrderType;
	private TextView tvOrderProject;
	private TextView tvOrderTime;
	private TextView tvServiceDemand;
	private EditText etSendContent;
	private Button btnSend;

	/**
	 * Created in initData and used by the callback and the adapter, so they must exist before the
	 * first response or row bind.
	 */
	private SimpleDateFormat dateFormater;
	private SimpleDateFormat formater;
	private SimpleDateFormat timeFormater;

	/**
	 * Parallel lists: the label at index i belongs to the server value at the same index in
	 * serviceTypeValueData.
	 */
	private List<String> serviceTypeData = new ArrayList<String>();
	private List<String> serviceTypeValueData = new ArrayList<String>();
	private List<ReplyMsg> replyData = new ArrayList<ReplyMsg>();
	/**
	 * Order id read from the "data" intent extra. It is -1 when the extra is missing and is sent
	 * as "aid" on every request.
	 */
	private int samtId;
	/**
	 * Stays null until the detail response arrives. The send guard reads it, and onFinishCall
	 * returns it to the caller.
	 */
	private ServiceLog currentOper;

	private BaseActivity.BaseNetCallBack netCallBack = new BaseActivity.BaseNetCallBack() {

		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start,
				int limit, int totalNum) {
			if (url.contains("cus_amtDetail.shtml")) {
				currentOper = (ServiceLog) data;
				tvCustomerName
						.setText(currentOper.getUsersByUserId().getTrueName());

				Date serviceTime = currentOper.getServiceTime();
				// Date and time are formatted separately and joined with a space, giving the same
				// shape as the yyyy/MM/dd HH:mm pattern.
				String dateStr = dateFormater.format(serviceTime);
				String timeStr = timeFormater.format(serviceTime);
				tvOrderTime.setText(dateStr + " " + timeStr);

				String serviceTypeValue = currentOper.getServiceType();
				// Stays empty when the server value matches neither entry, so an unknown type
				// shows as blank.
				String serviceType = "";
				for (int i = 0; i < serviceTypeValueData.size(); i++) {
					if (serviceTypeValueData.get(i).equals(serviceTypeValue)) {
						serviceType = serviceTypeData.get(i);
						break;
					}
				}
				tvOrderType.setText(serviceType);

				tvOrderProject.setText(currentOper.getServiceProject());
				tvServiceDemand.setText(currentOper.getServiceContent());

				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("aid", samtId + "");
				// The comment request is started only here, so comments load only after the order
				// detail has been received.
				request(NetHelper.getBaseAddress()+ "cus_amtDetailComent.shtml", params, netCallBack,
						ReplyMsg.class);
			} else if (url.contains("cus_amtDetailComent.shtml")) {
				List<ReplyMsg> realData = (List<ReplyMsg>) data;
				// Appends to rather than replacing the list the adapter shows.
				replyData.addAll(realData);
				replyDataAdapter.notifyDataSetChanged();

			} else if (url.contains("cus_addAmtDetailComment.shtml")) {
				toastMsg(getString(R.string.order_detail_reply_success));
				ReplyMsg item = (ReplyMsg) data;
				replyData.add(item);
				replyDataAdapter.notifyDataSetChanged();
				// The input is cleared only after the server has confirmed the reply.
				etSendContent.setText("");

				// A null count counts as zero, so the first reply sets it to 1 and a count of 4
				// becomes 5. The updated object is what onFinishCall hands back to the caller.
				if (currentOper != null) {
					currentOper
							.setCommentCount(currentOper.getCommentCount() == null ? 1
									: currentOper.getCommentCount() + 1);
				}
			}
		}

	};
	private MyAdapter replyDataAdapter = new MyAdapter(context, replyData,
			R.layout.item_list_comment03) {

		// Fetched lazily on the first row bind and reused afterwards.
		private MyImageLoader imgLoader;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			ReplyMsg item = (ReplyMsg) getItem(position);
			TextView tvCommentContent = holder.getView(R.id.tvCommentContent);
			TextView tvName = holder.getView(R.id.tvName);
			TextView tvCommentTime = holder.getView(R.id.tvCommentTime);
			ImageView ivHead = holder.getView(R.id.ivHead);
			if (imgLoader == null) {
				imgLoader = getImgLoader();
			}
			tvCommentContent.setText(item.getContent());
			tvName.setText(item.getUsers().getTrueName());
			// Each comment time uses the combined yyyy/MM/dd HH:mm formatter.
			tvCommentTime.setText(formater.format(item.getCreateTime()));

			String headImgPath = item.getUsers().getHeadImg();
			if (!StringHelper.isBlank(headImgPath)) {
				imgLoader.displayImgAsRound(NetHelper.getBaseUrl()
						+ headImgPath, ivHead);
			} else {
				// Clearing the image keeps a recycled row from showing another commenter's avatar.
				ivHead.setImageDrawable(null);
			}
		}

	};

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.order_detail_title))
				.visibleRightBtn(false);
		samtId = getIntent().getIntExtra("data", -1);

		serviceTypeData.add(getString(R.string.service_type01));
		serviceTypeData.add(getString(R.string.service_type02));

		serviceTypeValueData.add(getString(R.string.service_type_value01));
		serviceTypeValueData.add(getString(R.string.service_type_value02));

		dateFormater = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
		timeFormater = new SimpleDateFormat("HH:mm", Locale.getDefault());
		formater = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
	}

	@Override
	protected void loadViews() {
		lvData = (ListView) findViewById(R.id.lvData);
		tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);
		tvServiceDemand = (TextView) findViewById(R.id.tvServiceDemand);
		btnSend = (Button) findViewById(R.id.btnSend);
		tvCustomerName = (TextView) findViewById(R.id.tvCustomerName);
		tvOrderType = (TextView) findViewById(R.id.tvOrderType);
		tvOrderProject = (TextView) findViewById(R.id.tvOrderProject);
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
	protected void click(View arg0) {
		if (arg0 == header.btnBack) {
			onFinishCall();
		} else if (arg0 == btnSend) {
			// A dealWith value of -1 blocks replies. While currentOper is still null, before the
			// detail has loaded, sending is allowed.
			if (currentOper != null && currentOper.getDealWith() == -1) {
				toastMsg(getString(R.string.order_have_cancel));
			} else {
				String content = etSendContent.getText().toString();
				if (StringHelper.isBlank(content)) {
					toastMsg(getString(R.string.order_detail_reply_no_null));
				} else {
					LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
					params.put("content", content);
					// The reply carries its text and the order id, and the server's returned
					// ReplyMsg is appended by the callback.
					params.put("aid", samtId + "");

					request(NetHelper.getBaseAddress()
							+ "cus_addAmtDetailComment.shtml", params, netCallBack,
							ReplyMsg.class);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_order_detail;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);

		lvData.setAdapter(replyDataAdapter);

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("aid", samtId + "");
		// Only the detail is requested here; the callback chains the comment request after it.
		request(NetHelper.getBaseAddress() + "cus_amtDetail.shtml", params, netCallBack,
				ServiceLog.class);
	}
	
	@Override
	public void onBackPressed() {
		// the result must be set before the activity finishes
		onFinishCall();
	}
	
	/**
	 * Used by both the header back button and the system back key, so the caller gets currentOper
	 * either way. It may be null if the detail never loaded.
	 */
	private void onFinishCall() {
		Intent intent = new Intent();
		intent.putExtra("data", currentOper);
		setResult(RESULT_OK, intent);
		finish();
	}
}
