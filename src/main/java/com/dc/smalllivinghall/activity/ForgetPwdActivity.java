/*
 * Lets a user reset a forgotten password in two requests: one sends a verification code to the
 * entered phone number, the other submits the phone, the MD5 hash of the new password and the
 * code. A successful code request starts a countdown on the send button. A java.util.Timer task
 * posts a message each second to a Handler, which updates the label on the thread that created it.
 * cancelWaitState stops the timer, drops the handler and restores the button; it runs on timeout,
 * before the reset request and in onStop.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.jmy.util.SecurityHelper;
import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码
 *
 */
public class ForgetPwdActivity extends BaseActivity {
	//header
	private BaseHeader header;
	//params
	private EditText etTelNum;
	private EditText etPwd;
	private EditText etValidCode;
	private Button btnGetValidNo;
	private Button btnConfirmCommit;
	//定时器业务参数
	private Timer timer;
	/**
	 * Seconds shown on the send button; lowered once per tick and set back to 120 by
	 * cancelWaitState.
	 */
	private int currentTime = 120;
	private String secondUnit;
	private String send;
	/**
	 * Start of the current wait; the elapsed time since it, not the tick count, decides when the
	 * wait ends.
	 */
	private long sendTime;
	/**
	 * Wait length in milliseconds, the same 120 seconds the countdown starts from.
	 */
	private static final int SEND_TIME_OUT = 120000;
	//请求回调
	private BaseNetCallBack netCallBack = new BaseNetCallBack() {
		@Override
		public void success(Object data, String url, int start, int limit,int totalNum) {
			if(url.contains("to_findPwdSendCode.shtml")){
				startTimer();
				toastMsg(getString(R.string.send_valid_code_success));
			}else if(url.contains("to_findPwd.shtml")){
				toastMsg(getString(R.string.pwd_update_success));
			}
		}
	};
	
	@Override
	protected void initData() {
		header = new BaseHeader(context);
		header.setTitle(res.getString(R.string.forget_pwd)).visibleRightBtn(false).setBackListener();
		secondUnit = getString(R.string.time_unit_second);
		send = getString(R.string.get_valid_code);
	}

	@Override
	protected void loadViews() {
		etPwd = (EditText) findViewById(R.id.etPwd);
		etValidCode = (EditText) findViewById(R.id.etValidCode);
		etTelNum = (EditText) findViewById(R.id.etTelNum);
		btnConfirmCommit = (Button) findViewById(R.id.btnConfirmCommit);
		btnGetValidNo = (Button) findViewById(R.id.btnGetValidNo);
	}
	
	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		btnGetValidNo.setOnClickListener(this);
		btnConfirmCommit.setOnClickListener(this);
	}
	
	//开启定时器
	private Handler timerCallBack;
	private void startTimer(){
		// Each call restarts the wait clock, but a new Timer and Handler are created only when
		// none is running.
		sendTime = System.currentTimeMillis();
		btnGetValidNo.setClickable(false);
		btnGetValidNo.setText(currentTime+secondUnit);
		if(timer==null){
			timer = new Timer();
			timerCallBack = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					// Messages for a handler that cancelWaitState has already dropped are ignored,
					// so a late tick cannot change the restored button.
					if(msg.getTarget()!=timerCallBack){
						return true;
					}
					long now = System.currentTimeMillis();
					// Once 120000 ms or more have passed, the wait ends. Before that each tick
					// lowers the label, and the first tick fires at once (delay 0), so 120 becomes
					// 119 right away.
					if(now-sendTime>=SEND_TIME_OUT){
						cancelWaitState();
					}else{
						currentTime--;
						btnGetValidNo.setText(currentTime+secondUnit);
					}
					return true;
				}
			});
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					// The field is read once into a local because the UI thread may set it to null
					// between the check and the send.
					Handler callBack = timerCallBack;
					if(callBack!=null){
						callBack.sendEmptyMessage(0);
					}
				}
			};
			timer.schedule(task, 0, 1000);//1秒
		}
	}
	
	@Override
	protected void click(View view) {
		if(view==header.btnBack){
			finish();
		}else if(view==btnGetValidNo){
			String phoneNo = etTelNum.getText().toString();
			// A blank phone number stops here with a toast and sends no request.
			if(StringHelper.isBlank(phoneNo)){
				toastMsg(getString(R.string.phone_no_null));
			}else{
				LinkedHashMap<String, String> params = new LinkedHashMap<String,String>();
				params.put("phone", phoneNo);
				request(NetHelper.getBaseAddress()+"to_findPwdSendCode.shtml", params, netCallBack,null,false);
			}
		}else if(view==btnConfirmCommit){
			String phoneNo = etTelNum.getText().toString();
			String pwd = etPwd.getText().toString();
			String validNo = etValidCode.getText().toString();
			// Fields are checked in the order phone, password, code, and only the first blank one
			// is reported.
			if(StringHelper.isBlank(phoneNo)){
				toastMsg(getString(R.string.phone_no_null));
			}else if(StringHelper.isBlank(pwd)){
				toastMsg(getString(R.string.pwd_no_null));
			}else if(StringHelper.isBlank(validNo)){
				toastMsg(getString(R.string.valid_no_no_null));
			}else{
				cancelWaitState();//停止定时任务，即恢复等待状态
				LinkedHashMap<String, String> params = new LinkedHashMap<String,String>();
				params.put("phone", phoneNo);
				// The password goes out only as its MD5 hash.
				params.put("pwd", SecurityHelper.MD5Encode(pwd));
				params.put("randcode", validNo);
				request(NetHelper.getBaseAddress()+"to_findPwd.shtml", params, netCallBack,null);
			}
		}
	}
	
	//停止定时任务，即恢复等待状态
	private void cancelWaitState(){
		// Resetting to 120 here means the next successful send starts a full countdown.
		currentTime = 120;
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
		timerCallBack = null;
		btnGetValidNo.setClickable(true);
		btnGetValidNo.setText(send);
	}
	
	@Override
	protected void onStop() {
		// Leaving the screen stops the timer, so no ticks arrive while it is hidden and the button
		// can be used again on return.
		cancelWaitState();
		super.onStop();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_forget_pwd;
		super.onCreate(savedInstanceState);
	}
}
