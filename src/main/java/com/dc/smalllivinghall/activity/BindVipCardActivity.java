/*
 * Binds a VIP card by its number. A tap on the bind button sends the typed number to the bind
 * endpoint, and a successful reply is kept and confirmed with a toast. Leaving through the header
 * back arrow or the system back key returns that reply to the caller as the "data" extra with
 * RESULT_OK. If no bind succeeded, the screen finishes with no result set. The right header button
 * instead closes the temporary activities and opens the personal centre.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.model.VipCardDetailed;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.LinkedHashMap;

public class BindVipCardActivity extends BaseActivity {

	private BaseHeader header;
	private Button btnBind;
	private EditText etVipCardNo;

	/**
	 * Stays null until a bind succeeds; onCallFinish checks it to decide whether to return a
	 * result.
	 */
	private VipCardDetailed result = null;

	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if (url.contains("ms_bindCar.shtml")) {// 绑定vip卡
				result = (VipCardDetailed) data;
				toastMsg(getString(R.string.bind_vip_card_success));
			}
		};
	};

	@Override
	protected void initData() {
		header = new BaseHeader(context).setBackListener()
				.setTitle(getString(R.string.bind_vip_card))
				.setRightBgImg(R.drawable.ic_user_nor).setRightBtnListener();
	}

	@Override
	protected void loadViews() {
		btnBind = (Button) findViewById(R.id.btnBind);
		etVipCardNo = (EditText) findViewById(R.id.etVipCardNo);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		btnBind.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_bind_vip_card;
		super.onCreate(savedInstanceState);

		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {
		if (view == btnBind) {// 绑定
			bindVip(etVipCardNo.getText().toString());
		} else if (view == header.btnBack) {// 返回上一个页面
			onCallFinish();
		} else if (view == header.btnRightBtn) {// 回到个人中心
			// Clears the activities registered through addTempAct, this one included, before the
			// personal centre is started.
			sysApp.closeAllTempAct();
			Intent intent = new Intent(context, MineMainActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Goes through onCallFinish so the system back key also hands the bound card back to the
	 * caller.
	 */
	@Override
	public void onBackPressed() {
		onCallFinish();
	}

	private void onCallFinish() {
		if (result != null) {
			Intent intent = new Intent();
			intent.putExtra("data", result);
			setResult(RESULT_OK, intent);
		}
		finish();
	}

	/*************************************************
	 * 绑定vip卡
	 * 
	 * @param strSno
	 *            ：vip卡号码
	 ***********************************************/
	private void bindVip(String strSno) {
		// If StringHelper.isBlank reports the number as blank, no request is sent and the user
		// sees no message.
		if (!StringHelper.isBlank(strSno)) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			// The endpoint reads the card number under the key carNum.
			params.put("carNum", strSno);

			request(NetHelper.getBaseAddress()
					+ "ms_bindCar.shtml", params,
					netCallBack, VipCardDetailed.class);
		}
	}
}
