/*
 * Shows the user's service complaints page by page and lets them cancel a pending complaint or
 * comment on one that is being handled. onCreate attaches the adapter and asks the PagerManager
 * for the first page. Pull gestures ask for the next page or a refresh, and every server reply
 * arrives in netCallBack, which tells requests apart by URL. A row button stores its complaint in
 * currentOper before opening a dialog. That dialog's Handler sends the comment or cancel request,
 * and netCallBack then updates the same currentOper and redraws the list. A complaint returned by
 * ServiceComplainActivity is handed to pm.addFirst.
 */
package com.dc.smalllivinghall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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
import com.dc.smalllivinghall.constant.Role;
import com.dc.smalllivinghall.dialog.CommentDialog;
import com.dc.smalllivinghall.dialog.CustomAlertDialog;
import com.dc.smalllivinghall.model.ServiceComplaints;
import com.dc.smalllivinghall.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * 服务投诉投诉记录界面
 * 
 */
public class CusComplainRecordActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	@InjectView(down = true, pull = true)
	private ListView lvData;

	private BaseHeader header;
	/**
	 * Every page request and every page result for this list goes through this one PagerManager
	 * instance.
	 */
	PagerManager pm = new PagerManager(context);

	private String[] complainType;
	/**
	 * Request code used when opening ServiceComplainActivity, checked again in onActivityResult.
	 */
	private final int CODE_ADD_COMPLAIN = 1;
	private String userId;

	// 服务投诉数据集合
	private List<ServiceComplaints> complainData = new ArrayList<ServiceComplaints>();
	/**
	 * Complaint whose row button was tapped last. Both dialog handlers read its id and netCallBack
	 * changes its fields, so it must be set before either dialog is shown.
	 */
	private ServiceComplaints currentOper;
	

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.complain_record))
				.setRightBgImg(R.drawable.ic_history).setRightBtnListener();
		// Only the Customer role keeps the right header button that opens a new complaint.
		if(!sysApp.currentRole.equals(Role.Customer)){
			header.visibleRightBtn(false);
		}
		// Order matters: the adapter maps complaint type 1 to index 0, type 2 to index 1 and type
		// 3 to index 2.
		complainType = new String[] {
				getString(R.string.complain_to_shopkeeper),
				getString(R.string.complain_to_boss),
				getString(R.string.complain_to_sys) };

		userId = getIntent().getStringExtra("userId");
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
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		} else if (view == header.btnRightBtn) {
			Intent intent = new Intent(context, ServiceComplainActivity.class);
			startActivityForResult(intent, CODE_ADD_COMPLAIN);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_complain_record;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);

		lvData.setAdapter(complainDataAdapter);
		// First page with no extra parameters; the reply is handled by netCallBack.success.
		pm.first(
				NetHelper.getBaseAddress() + "cus_complaintList.shtml",
				null, netCallBack, ServiceComplaints.class);
	}

	/**
	 * 分页请求回调
	 * 
	 * @param type
	 *            1加载下一页，2刷新
	 */
	@InjectPullRefresh
	public void pullCallBack(int type) {
		// Any type other than 1 or 2 is ignored.
		switch (type) {
		case 1:
			pm.nextPage(
					NetHelper.getBaseAddress() + "cus_complaintList.shtml",
					null, netCallBack, ServiceComplaints.class);
			break;
		case 2:
			pm.refresh(
					NetHelper.getBaseAddress() + "cus_complaintList.shtml",
					null, netCallBack, ServiceComplaints.class);
			break;
		}
	}

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			// The list URL is matched with its ".shtml" suffix, while the comment and cancel URLs
			// are matched without it.
			if (url.contains("cus_complaintList.shtml")) {
				// 查询服务投诉记录
				List<ServiceComplaints> realData = (List<ServiceComplaints>) data;
				// complainData is the same list the adapter was built on, so the page, that list
				// and the adapter all go to pm.finish together.
				pm.finish(url, complainData, realData, complainDataAdapter);
			} else if (url.contains("cus_complaintComment")) {
				// 住户评论投诉建议
				toastMsg(getString(R.string.comment_success));
				// Counts isvalid up by one, treating null as zero: null becomes 1, and 2 becomes
				// 3.
				currentOper.setIsvalid(currentOper.getIsvalid() == null ? 1
						: currentOper.getIsvalid() + 1);
				
				complainDataAdapter.notifyDataSetChanged();
			} else if (url.contains("cus_complaintCancel")) {
				// 取消投诉
				toastMsg(getString(R.string.cancel_comment_success));
				// -1 is the cancelled state, so on redraw the row shows the cancelled label and
				// its button is made non-clickable.
				currentOper.setDealWith(-1);
				complainDataAdapter.notifyDataSetChanged();
			}
		}

	};

	/**
	 * 住户评论回调
	 */
	private Handler commentCallBack = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// what == 1 means the user confirmed the dialog: arg1 carries the grade and obj the
			// comment text. Any other what sends nothing.
			if (msg.what == 1) {
				int grade = msg.arg1;
				String content = msg.obj.toString();
				int id = currentOper.getComplaintsId();
				
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("grade", "" + grade);
				params.put("content", content);
				params.put("id", "" + id);
				request(
						NetHelper.getBaseAddress() + "cus_complaintComment",
						params, netCallBack, null);
			}
			return true;
		}
	});

	/**
	 * 取消投诉回调
	 */
	private Handler alertCallBack = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Sends the cancel request only on confirmation (what == 1), using the id of the
			// complaint stored in currentOper.
			if (msg.what == 1) {
				int id = currentOper.getComplaintsId();
				
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("id", "" + id);
				request(
						NetHelper.getBaseAddress() + "cus_complaintCancel",
						params, netCallBack, null);
			}
			return true;
		}
	});

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reacts only to clicks from the complaint list and passes the complaint id to the detail
		// screen as an int extra under "data".
		if (parent == lvData) {
			ServiceComplaints item = (ServiceComplaints) parent
					.getItemAtPosition(position);
			Intent intent = new Intent(context, ComplainDetailActivity.class);
			intent.putExtra("data", item.getComplaintsId().intValue());
			startActivity(intent);
		}
	}

	// 服务投诉适配器
	private MyAdapter complainDataAdapter = new MyAdapter(context,
			complainData, R.layout.item_list_complain_record) {
		// Created when the first row is bound and reused for every later row.
		private SimpleDateFormat formater = null;

		@Override
		public void obtainView(int position, ViewHolder holder) {
			final ServiceComplaints item = (ServiceComplaints) getItem(position);
			Button btnCancelComplain = holder.getView(R.id.btnCancelComplain);
			TextView tvContent = holder.getView(R.id.tvContent);
			TextView tvCreateTime = holder.getView(R.id.tvCreateTime);
			TextView tvComplainName = holder.getView(R.id.tvComplainName);
			TextView tvReplyCount = holder.getView(R.id.tvReplyCount);
			ImageView ivReplyImg = holder.getView(R.id.ivReplyImg);
			TextView tvShopAddress = holder.getView(R.id.tvShopAddress);

			// Complaint types other than 1, 2 or 3 leave the name text as it was.
			int complainValue = item.getComplaintsType();
			if (complainValue == 1) {
				// 向店主投诉
				tvComplainName.setText(complainType[0]);
			} else if (complainValue == 2) {
				// 向老板投诉
				tvComplainName.setText(complainType[1]);
			} else if (complainValue == 3) {
				// 向系统投诉
				tvComplainName.setText(complainType[2]);
			}

			tvContent.setText(item.getComplaintsContents());
			int replyCount = item.getReplyCount();
			// A count of zero or less hides both the number and the icon. INVISIBLE keeps their
			// space, so the row layout does not shift.
			if (replyCount > 0) {
				tvReplyCount.setText("" + replyCount);
				tvReplyCount.setVisibility(View.VISIBLE);
				ivReplyImg.setVisibility(View.VISIBLE);
			} else {
				tvReplyCount.setVisibility(View.INVISIBLE);
				ivReplyImg.setVisibility(View.INVISIBLE);
			}

			// 咨询状态：0 待处理(取消投诉),1 处理中(我要评论),2 完成，-1 取消（已取消）
			if (item.getDealWith() == -1) {
				// 已取消
				btnCancelComplain.setText(getString(R.string.cancel_already));
				btnCancelComplain.setClickable(false);
			} else if (item.getDealWith() == 1) {
				// 评论
				btnCancelComplain.setText(getString(R.string.comment02));
				// The listener captures this row's item and makes it currentOper only when the
				// button is actually tapped.
				btnCancelComplain.setOnClickListener(new View.OnClickListener() {

					
					@Override
					public void onClick(View v) {
						currentOper = item;
						CommentDialog dialog = new CommentDialog(context,
								CommentDialog.CommentCategory.SERVICE);
						dialog.setCallBack(commentCallBack);
						dialog.show();
					}
				});
			} else if (item.getDealWith() == 0) {
				// 取消投诉
				btnCancelComplain.setText(getString(R.string.cancel_complain));
				btnCancelComplain.setOnClickListener(new View.OnClickListener() {

					
					@Override
					public void onClick(View v) {
						currentOper = item;
						CustomAlertDialog dialog = new CustomAlertDialog(
								context);
						dialog.setContent(getString(R.string.click_cancel_complaint));
						dialog.setCallback(alertCallBack);
						dialog.show();
					}
				});
			} else {
				// 完成
				btnCancelComplain.setText("");
				// Any other state, such as 2 (done), clears the button text and its listener and
				// disables it.
				btnCancelComplain.setOnClickListener(null);
				btnCancelComplain.setClickable(false);
			}

			if (formater == null) {
				formater = new SimpleDateFormat("yyyy/MM/dd HH:mm",
						Locale.getDefault());
			}
			tvCreateTime.setText(formater.format(item.getCreatetime()));
			
			tvShopAddress.setText(item.getShopId().getStoreName());

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request code and RESULT_OK must match; the new complaint comes back as a
		// Parcelable under "data".
		if (requestCode == CODE_ADD_COMPLAIN && resultCode == Activity.RESULT_OK) {
			ServiceComplaints realData = data.getParcelableExtra("data");
			pm.addFirst(complainData, realData, complainDataAdapter);
		}
	}
}
