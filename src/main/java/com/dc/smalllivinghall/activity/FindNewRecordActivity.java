/*
 * Shows customer-service staff a paged list of newly found products and, on leaving, can tell the
 * staff main screen that every loaded item has been dealt with. onCreate asks for the first page
 * through the pager manager. The callback checks the URL, hands the page to the manager with the
 * shared listData and adapter, and attaches the adapter to the list the first time. Pull gestures
 * ask for the next page or a refresh with the same parameters, which carry the userId extra when
 * one was given. Tapping a row copies that row's user into a VSimpleUser and opens the detail
 * screen with both.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.ioc.inject.InjectView;
import com.android.jmy.util.StringHelper;
import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.adapter.MyAdapter;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.common.PagerManager;
import com.dc.smalllivinghall.image.MyImageLoader;
import com.dc.smalllivinghall.model.NewProduct;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.model.VSimpleUser;
import com.dc.smalllivinghall.net.NetHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 *<br> ----------------------------------------
 *<br> function:客服点击处理发现上新刷新数据 
 */
public class FindNewRecordActivity extends BaseActivity {

	//header
	private BaseHeader header;
	//数据模块
	@InjectView(pull=true,down=true)
	private ListView lvData;
	/**
	 * Backing list shared by the adapter, the pager manager and callFinish; callFinish reads it in
	 * order.
	 */
	private List<NewProduct> listData = new ArrayList<NewProduct>();
	private PagerManager pm = new PagerManager(this);
	/**
	 * Customer id from the launching intent; null means the request is not filtered by userId and
	 * callFinish sends nothing to the main screen.
	 */
	private String userId = null;
	private List<VSimpleUser> allSimpleUser = null;
	/**
	 * Keyed by each user's int id; a later entry with the same id replaces the earlier one.
	 */
	private SparseArray<VSimpleUser> userMapping = new SparseArray<VSimpleUser>();
	MyAdapter lvDataXAdapter = new MyAdapter(context, listData, R.layout.item_list_find_new_record) {
		
		// Created on the first row and then reused, so every row formats year/month/day
		// hour:minute in the device's default locale.
		private SimpleDateFormat formater = null;
		private MyImageLoader imgLoader = null;
		
		@Override
		public void obtainView(int position, ViewHolder holder) {
			if(formater==null){
				formater = new SimpleDateFormat("yyyy/MM/dd HH:mm",Locale.getDefault());
			}
			NewProduct item = (NewProduct) getItem(position);
			TextView tvCustomer = (TextView) holder.getView(R.id.tvCustomer);
			TextView tvProductContent = (TextView) holder.getView(R.id.tvProductContent);
			ImageView ivImg = (ImageView) holder.getView(R.id.ivImg);
			TextView tvCommentNum = (TextView) holder.getView(R.id.tvCommentNum);
			TextView tvCreateTime = (TextView) holder.getView(R.id.tvCreateTime);
			
			Users user = item.getUserId();
			// A row without a user shows an empty name instead of failing.
			tvCustomer.setText(user!=null?user.getUserName():"");
			
			if(imgLoader==null){
				imgLoader = getImgLoader();
			}
			String imgPath = item.getProductImg();
			// A blank path clears the image so a recycled row does not keep the previous picture;
			// otherwise the relative path is appended to the base URL.
			if(!StringHelper.isBlank(imgPath)){
				imgLoader.displayImg(NetHelper.getBaseUrl()+imgPath, ivImg, 20);
			}else{
				ivImg.setImageDrawable(null);
			}
			
			tvProductContent.setText(item.getProductConten());
			tvCreateTime.setText(formater.format(item.getCreatetime()));
		}
	};
	
	//请求回调
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@SuppressWarnings("unchecked")
		@Override
		public void success(Object data, String url, int start, int limit,int totalNum) {
			// Only the find-new-product response is handled; other URLs reaching this callback are
			// ignored.
			if(url.contains("managerselect_userfindNewProduct.shtml")){
				List<NewProduct> realData = (List<NewProduct>) data;
				pm.finish(listData, realData, lvDataXAdapter);
				// The adapter is attached on the first successful page only; later pages reuse it.
				if(lvData.getAdapter()==null){
					lvData.setAdapter(lvDataXAdapter);
				}
			}
		}
		
	};
	
	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.find_new_record)).visibleRightBtn(false);
		userId = getIntent().getStringExtra("userId");
		allSimpleUser = getIntent().getParcelableArrayListExtra("allSimpleUser");
		// A null or empty extra leaves the empty mapping created at field initialisation.
		if(allSimpleUser!=null&&allSimpleUser.size()>0){
			userMapping = new SparseArray<VSimpleUser>();
			for (int i = 0; i < allSimpleUser.size(); i++) {
				VSimpleUser item = allSimpleUser.get(i);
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
		lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the listed profile fields are copied; if the row has no user, an empty
				// VSimpleUser is still passed as customer.
				NewProduct log = (NewProduct) parent.getItemAtPosition(position);
				Intent intent = new Intent(context,FindNewDetailActivity.class);
				VSimpleUser customer = new VSimpleUser();
				Users user = log.getUserId();
				if(user!=null){
					customer.setUserId(user.getUserId());
					customer.setTrueName(user.getTrueName());
					customer.setUserName(user.getUserName());
					customer.setNickname(user.getNickname());
					customer.setHeadImg(user.getHeadImg());
					customer.setPhone(user.getPhone());
					customer.setProvince(user.getProvince());
					customer.setCity(user.getCity());
				}
				intent.putExtra("customer", customer);
				intent.putExtra("data", log);
				startActivity(intent);
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_find_new_record;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
		// Requests the first page once per creation; the result arrives in netCallBack.
		pm.first(NetHelper.getBaseAddress()+"managerselect_userfindNewProduct.shtml", userParams(), netCallBack, NewProduct.class);
	}
	@Override
	protected void click(View view) {
		if(view==header.btnBack){
			callFinish();
		}
	}
	
	@InjectPullRefresh
	private void pullRefreshCallBack(int flag) {
		// Flag 1 goes to pm.nextPage and flag 2 to pm.refresh, both with the same URL and
		// parameters; other flags do nothing.
		switch (flag) {
		case 1:
			pm.nextPage(NetHelper.getBaseAddress()+"managerselect_userfindNewProduct.shtml", userParams(), netCallBack, NewProduct.class);
			break;
		case 2:
			pm.refresh(NetHelper.getBaseAddress()+"managerselect_userfindNewProduct.shtml", userParams(), netCallBack, NewProduct.class);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// After the default back handling, callFinish still runs its dealt-with check before
		// finishing.
		super.onBackPressed();
		callFinish();
	}
	
	private void callFinish(){
		// Only when opened for one customer. The scan stops at the first item whose dealWith is 0,
		// and an empty list counts as all dealt with: items 1,1,0 stop at the third and send
		// nothing.
		if(userId!=null){
			boolean isDealOver = true;
			for (int i = 0; i < listData.size(); i++) {
				if(listData.get(i).getDealWith()==0){
					isDealOver = false;
					break;
				}
			}
			if(isDealOver){
				// The outcome is delivered by starting ServiceManMainActivity with requestCode,
				// resultCode and userId extras rather than through setResult.
				Intent intent = new Intent(this,ServiceManMainActivity.class);
				intent.putExtra("requestCode", ServiceManMainActivity.CODE_NEW_PRODUCT);
				intent.putExtra("resultCode", RESULT_OK);
				intent.putExtra("userId", userId);
				startActivity(intent);
			}
		}
		finish();
	}

	/** 从某个客户的待办进入时只查该客户的发现 */
	private LinkedHashMap<String, String> userParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// Without a userId the map stays empty and the query is not narrowed to one customer.
		if (userId != null) {
			params.put("userId", userId);
		}
		return params;
	}
}
