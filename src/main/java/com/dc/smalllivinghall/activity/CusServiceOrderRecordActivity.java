/*
 * Lists the resident's service orders page by page and lets them cancel orders that are still open
 * or comment on finished ones. onCreate attaches the adapter and loads the first page. Pull
 * gestures load the next page or refresh, and netCallBack sorts each reply by URL. A row button
 * stores its order in currentOper before opening a dialog. That dialog's Handler sends the cancel
 * or comment request, and netCallBack updates currentOper and redraws the list. onActivityResult
 * handles two request codes: a new order from CreateServiceOrderActivity is added at the front,
 * and an order returned from OrderDetailActivity replaces the entries with the same record id.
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
import com.dc.smalllivinghall.dialog.CommentDialogNoGrade;
import com.dc.smalllivinghall.dialog.CustomAlertDialog;
import com.dc.smalllivinghall.model.ReplyMsg;
import com.dc.smalllivinghall.model.ServiceLog;
import com.dc.smalllivinghall.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/** 住户服务订单服务记录界面 */
public class CusServiceOrderRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private BaseHeader header;
	@InjectView(down=true, pull=true)
	private ListView lvOrderList;
	
	private PagerManager pm = new PagerManager(context);
	
	//订单业务数据集合
	private List<ServiceLog> orderData = new ArrayList<ServiceLog>();
	/**
	 * Request code for creating an order, matched in onActivityResult.
	 */
	private final int CODE_ADD_SERVICE_ORDER = 1;
	
	/**
	 * Request code for the order detail screen, whose returned order replaces the matching rows.
	 */
	private final int CODE_SERVICE_ORDER_DETAIL = 2;
	private ServiceLog currentOper;

	/**
	 * Parallel lists: the raw type value at index i in serviceTypeValueData is shown as the label
	 * at index i here. The add calls in initData must keep both lists in the same order.
	 */
	private List<String> serviceTypeData = new ArrayList<String>();
	private List<String> serviceTypeValueData = new ArrayList<String>();

	@Override
	protected void initData() {
		serviceTypeData.add(getString(R.string.service_type01));
		serviceTypeData.add(getString(R.string.service_type02));
		
		serviceTypeValueData.add(getString(R.string.service_type_value01));
		serviceTypeValueData.add(getString(R.string.service_type_value02));
		
		header = new BaseHeader(context).setTitle(getString(R.string.order_record))
										.setBackListener()
										.setRightBgImg(R.drawable.ic_history)
										.setRightBtnListener();
	}

	@Override
	protected void loadViews() {
		lvOrderList=(ListView)findViewById(R.id.lvOrderList);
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
	protected void click(View view) {
		if (view == header.btnBack) {
			finish();
		} else if (view == header.btnRightBtn) {
			//发布新订单
			Intent intent = new Intent(context, CreateServiceOrderActivity.class);
			startActivityForResult(intent, CODE_ADD_SERVICE_ORDER);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_service_order_record01;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		
		lvOrderList.setAdapter(orderDataAdapter);
		pm.first(NetHelper.getBaseAddress() + "cus_amtList.shtml", 
					null, netCallBack, ServiceLog.class);
	}
	
	/**
	 * Reached through the pull-refresh annotation: 1 loads the next page, 2 refreshes, and any
	 * other value is ignored.
	 */
	@InjectPullRefresh
	private void pullCallBack(int type){
		switch (type) {
			case 1:
				pm.nextPage(NetHelper.getBaseAddress() + "cus_amtList.shtml", 
					null, netCallBack, ServiceLog.class);
				break;
			case 2:
				pm.refresh(NetHelper.getBaseAddress() + "cus_amtList.shtml", 
					null, netCallBack, ServiceLog.class);
				break;
		}
	}
	
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if (url.contains("cus_amtList.shtml")) {
				//查询服务记录
				List<ServiceLog> realData = (List<ServiceLog>) data;
				pm.finish(url, orderData, realData, orderDataAdapter);
			} else if(url.contains("cus_cancelAmt.shtml")){
				// 取消服务订单服务记录
				toastMsg(getString(R.string.cancel_order_success));
				// -1 is the cancelled state, so on redraw the row shows the cancelled label and
				// hides both buttons.
				currentOper.setDealWith(-1);
				orderDataAdapter.notifyDataSetChanged();
			} else if(url.contains("cus_addAmtDetailComment.shtml")){
				// 服务订单服务记录评论
				toastMsg(getString(R.string.comment_success));
				// Adds one to the comment count, treating null as zero: null becomes 1, and 4
				// becomes 5. The adapter then shows the new value in tvReplyNum.
				currentOper.setCommentCount(currentOper.getCommentCount()==null?1:currentOper.getCommentCount()+1);
				orderDataAdapter.notifyDataSetChanged();
			}
		}
	};
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Opened for a result so that an order changed on the detail screen can be written back
		// into the list.
		ServiceLog item = (ServiceLog) parent.getItemAtPosition(position);
		int sid = item.getRecordId();
		Intent intent = new Intent(context,OrderDetailActivity.class);
		intent.putExtra("data", sid);
		startActivityForResult(intent, CODE_SERVICE_ORDER_DETAIL);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == CODE_ADD_SERVICE_ORDER){
			if(resultCode==Activity.RESULT_OK){
				ServiceLog realData = data.getParcelableExtra("data");
				pm.addFirst(orderData, realData, orderDataAdapter);
			}
		} else if(requestCode == CODE_SERVICE_ORDER_DETAIL){
			if(resultCode==Activity.RESULT_OK){
				ServiceLog result = data.getParcelableExtra("data");
				// A null result leaves the list unchanged.
				if(result!=null){
					// Scans the whole list and replaces every entry with the same record id. The
					// ids are compared with intValue, because == on two Integer objects compares
					// references rather than numbers.
					for(int i=0; i<orderData.size(); i++){
						ServiceLog item = orderData.get(i);
						if(item.getRecordId().intValue()==result.getRecordId().intValue()){
							orderData.set(i, result);
						}
					}
					orderDataAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	//取消服务记录回调
	private Handler cancelOrderCallBack = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// what == 1 means the user confirmed; the order is then cancelled by its record id,
			// sent as "aid".
			if(msg.what==1){
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("aid", ""+currentOper.getRecordId());
				request(NetHelper.getBaseAddress() + "cus_cancelAmt.shtml", params, netCallBack, String.class);
			}
			return true;
		}
	});
	
	
	//评论服务记录回调
	private Handler commentCallBack = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// On confirmation, posts the comment text from msg.obj together with the record id of
			// currentOper.
			if(msg.what==1){
				String content = msg.obj.toString();
				
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("content", content);
				params.put("aid", currentOper.getRecordId().toString());
				request(NetHelper.getBaseAddress() + "cus_addAmtDetailComment.shtml", 
						params, netCallBack, ReplyMsg.class);
			}
			return true;
		}
	});
	
	//    订单业务数据适配器
	private MyAdapter orderDataAdapter = new MyAdapter(context, orderData, 
				R.layout.item_list_order_record01){
		// Created when the first row is bound and reused for every later row.
		private SimpleDateFormat formater;
		
		@Override
		public void obtainView(int position, ViewHolder holder) {
			final ServiceLog item = (ServiceLog) getItem(position);
			TextView tvCreateTime = holder.getView(R.id.tvCreateTime);
			Button btnGiveScore = holder.getView(R.id.btnGiveScore);
			TextView tvServiceParentType = holder.getView(R.id.tvServiceParentType);
			Button btnCancelOrder = holder.getView(R.id.btnCancelOrder);
			TextView tvDealState = holder.getView(R.id.tvDealState);
			TextView tvServiceDemand = holder.getView(R.id.tvServiceDemand);
			TextView tvReplyNum = holder.getView(R.id.tvReplyNum);
			TextView tvServiceSubType = holder.getView(R.id.tvServiceSubType);
			TextView tvDate = holder.getView(R.id.tvDate);
			TextView tvShopAddress = holder.getView(R.id.tvShopAddress);

			if(formater==null){
				formater = new SimpleDateFormat("yyyy/MM/dd HH:mm", 
												Locale.getDefault());
			}
			
			String serviceType = item.getServiceType();
			// Turns the raw service type into its label. For example, a value equal to
			// service_type_value02 is shown with the service_type02 text, and a value with no
			// match is shown as it is.
			for (int i = 0; i < serviceTypeValueData.size(); i++) {
				if (serviceType.equals(serviceTypeValueData.get(i))) {
					serviceType = serviceTypeData.get(i);
				}
			}
			
			Date createTimeValue = item.getCreatetime();
			String createTime = "";
			// A null date is shown as an empty string rather than being formatted.
			if(createTimeValue!=null){
				createTime = formater.format(createTimeValue);
			}
			String service = item.getServiceProject();
			int state = item.getDealWith();
			
			Date serviceDateValue = item.getServiceTime();
			String serviceDate = "";
			if(serviceDateValue!=null){
				serviceDate = formater.format(serviceDateValue);
			}
			
			// The shop name is reached through the serving user's shop.
			String shopName = item.getUsersByServerUser().getShop().getStoreName();
			
			tvServiceParentType.setText(serviceType);
			tvServiceSubType.setText(service);
			tvDate.setText(serviceDate);
			// A null comment count is shown as 0.
			tvReplyNum.setText(""+(item.getCommentCount()==null?0:item.getCommentCount()));
			
			// Both buttons are made visible again first because rows are reused. Each state below
			// then hides the buttons it does not need.
			btnCancelOrder.setVisibility(View.VISIBLE);
			btnGiveScore.setVisibility(View.VISIBLE);
			// States 0 (submitted) and 1 (confirmed) both offer the same cancel dialog, 2 (done)
			// offers a comment, and -1 (cancelled) offers neither.
			if(state==0){
				//待处理
				tvDealState.setText(getString(R.string.deal_state_commit));
				btnGiveScore.setVisibility(View.GONE);
				btnCancelOrder.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						currentOper = item;
						CustomAlertDialog dialog = new CustomAlertDialog(context);
						dialog.setContent(getString(R.string.is_cancel_order));
						dialog.setCallback(cancelOrderCallBack);
						dialog.show();
					}
				});
			} else if(state==1){
				//已确认
				tvDealState.setText(getString(R.string.deal_state_confirm));
				btnGiveScore.setVisibility(View.GONE);
				btnCancelOrder.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						currentOper = item;
						CustomAlertDialog dialog = new CustomAlertDialog(context);
						dialog.setContent(getString(R.string.is_cancel_order));
						dialog.setCallback(cancelOrderCallBack);
						dialog.show();
					}
				});
			} else if(state==2){
				//已完成
				tvDealState.setText(getString(R.string.deal_state_done));
				btnCancelOrder.setVisibility(View.GONE);
				// Finished orders take a comment without a grade, through CommentDialogNoGrade and
				// commentCallBack.
				btnGiveScore.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						currentOper = item;
						CommentDialogNoGrade dialog = new CommentDialogNoGrade(context);
						dialog.setCallBack(commentCallBack);
						dialog.show();
					}
				});
			} else if(state==-1){
				//已取消
				tvDealState.setText(getString(R.string.deal_state_cancel));
				btnCancelOrder.setVisibility(View.GONE);
				btnGiveScore.setVisibility(View.GONE);
			}
			
			tvServiceDemand.setText(item.getServiceContent());
			
			tvCreateTime.setText(createTime);
			tvShopAddress.setText(shopName);
		}
	};
}
