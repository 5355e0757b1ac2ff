/*
 * Lets a user file a complaint against one of three targets. Tapping one of the three target
 * images stores its number in currentType (1, 2 or 3) and moves the filled-circle marker onto that
 * image. The commit button sends that number and the entered text to the complaint endpoint. When
 * the server answers, netCallBack shows a success toast, hands the returned ServiceComplaints back
 * as the activity result under the "data" extra, and closes the screen.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.model.ServiceComplaints;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.LinkedHashMap;

/**
 * 业务投诉
 * 
 */
public class ServiceComplainActivity extends BaseActivity {
	private BaseHeader header;// 一体化头导航；
	private ImageView ivComplainToShopKeeper;
	private ImageView ivComplainToBoss;
	private ImageView ivComplainToSys;
	private EditText etContent;
	private Button btnCommit;

	// 当前投诉类型：1.店主；2.老板；3.平台；
	private int currentType = 1;

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {

		// Only a response whose URL contains the complaint endpoint is handled; any other URL is
		// ignored.
		@Override
		public void success(Object data, String url, int start, int limit, int totalNum) {
			// 投诉指定角色；
			if (url.contains("cus_complaintAdd.shtml")) {
				toastMsg(getString(R.string.complain_success));
				// 回传一个实例；
				Intent intent = new Intent();
				// The cast holds because the request in click passes ServiceComplaints.class as
				// the type to parse into.
				ServiceComplaints realData = (ServiceComplaints) data;
				// putExtra accepts this object only because ServiceComplaints is Serializable or
				// Parcelable.
				intent.putExtra("data", realData);
				// RESULT_OK and the intent go to the activity that started this one for a result,
				// and finish then closes the screen.
				setResult(RESULT_OK, intent);
				finish();
			}
		}

	};

	@Override
	protected void initData() {
		// 这个页面头导航，右侧添加了一个按钮；实例化时，需要处理监听；
		header = new BaseHeader(context).setBackListener().setTitle(getString(R.string.service_complain))
				.setRightBtnListener().setRightBgImg(R.drawable.ic_service_nor);
	}

	@Override
	protected void loadViews() {
		ivComplainToSys = (ImageView) findViewById(R.id.ivComplainToSys);
		ivComplainToBoss = (ImageView) findViewById(R.id.ivComplainToBoss);
		ivComplainToShopKeeper = (ImageView) findViewById(R.id.ivComplainToShopKeeper);
		etContent = (EditText) findViewById(R.id.etContent);
		btnCommit = (Button) findViewById(R.id.btnCommit);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		ivComplainToShopKeeper.setOnClickListener(this);
		ivComplainToBoss.setOnClickListener(this);
		ivComplainToSys.setOnClickListener(this);
		btnCommit.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout id is set first, so it is already in place when super.onCreate runs.
		contentViewId = R.layout.activity_service_complain;
		super.onCreate(savedInstanceState);
		// 添加到临时的activity堆栈中；
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {
		if (view == header.btnBack) {// 返回按钮已被点击；
			finish();
		} else if (view == header.btnRightBtn) {// 首页按钮已经被点击；
			Intent intent = new Intent(context, CustomerMainActivity.class);
			startActivity(intent);
		} else if (view == btnCommit) {// 提交；
			String content = etContent.getText().toString();
			// Blank text only shows a toast and sends no request, so the selected complaint type
			// stays in place for another try.
			if (StringHelper.isBlank(content)) {
				toastMsg(getString(R.string.complain_content_no_null));
			} else {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				// The type goes out as its decimal string, for example "2" after the boss image
				// was tapped.
				params.put("type", currentType + "");
				params.put("content", content);
				request(NetHelper.getBaseAddress() + "cus_complaintAdd.shtml", params, netCallBack, ServiceComplaints.class);
			}
		} else if (view == ivComplainToShopKeeper) {// 投诉店主；
			// Each selection branch sets currentType and gives the filled circle to the tapped
			// image while the other two turn transparent, so one marker always shows the type that
			// commit will send.
			currentType = 1;
			ivComplainToShopKeeper.setImageResource(R.drawable.shape_circle_solid);
			ivComplainToBoss.setImageResource(R.color.transparent);
			ivComplainToSys.setImageResource(R.color.transparent);
		} else if (view == ivComplainToBoss) {// 投诉老板；
			currentType = 2;
			ivComplainToShopKeeper.setImageResource(R.color.transparent);
			ivComplainToBoss.setImageResource(R.drawable.shape_circle_solid);
			ivComplainToSys.setImageResource(R.color.transparent);
		} else if (view == ivComplainToSys) {// 投诉平台；
			currentType = 3;
			ivComplainToShopKeeper.setImageResource(R.color.transparent);
			ivComplainToBoss.setImageResource(R.color.transparent);
			ivComplainToSys.setImageResource(R.drawable.shape_circle_solid);
		}
	}
}
