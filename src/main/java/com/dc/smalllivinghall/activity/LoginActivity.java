/*
 * Logs a user in through three chained steps: the app login request, an IM login, and binding this
 * device's push ids to the account, after which jump opens the main screen for the user's role.
 * loginSuccess stores the user, role and saved login state, then starts the IM login. imCallBack
 * either jumps at once or calls bindBdPushUser, whose response in netCallBack saves a bound flag
 * and jumps. isLoginSysOk and isLoginImOk let another press of the login button resume from the
 * last step that succeeded.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.jmy.listenner.BaseImCallBack;
import com.android.jmy.listenner.ImCallBack;
import com.android.jmy.util.SecurityHelper;
import com.android.jmy.util.SharedPreferencesHelper;
import com.android.jmy.util.StringHelper;
import com.dc.jmy.bdpush.utils.BdPushUtil;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.constant.Role;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.net.NetHelper;
import com.gotye.api.GotyeUser;

import java.util.LinkedHashMap;

/**
 * 小生活馆登入activity
 */
public class LoginActivity extends BaseActivity{

	private BaseHeader header;
	
	private Button btnLogin;
	private EditText etAccount;
	private EditText etPwd;
	private Button btnRegister;
	private TextView tvForgetPwd;
	
	/**
	 * Request code for the register screen; onActivityResult reacts only to this code with
	 * RESULT_OK.
	 */
	private final int CODE_REGISTER = 1;
	/**
	 * Filled from the register screen's result and compared in click against the typed account and
	 * password.
	 */
	private Users registerUser = null;
	/**
	 * 标志是否已登陆系统
	 */
	private boolean isLoginSysOk = false;
	/**
	 * 标志是否已登陆IM
	 */
	private boolean isLoginImOk = false;

	public BaseNetCallBack netCallBack = new BaseNetCallBack() {			
		@Override
		public void success(Object data, String url, int start, int limit,
				int totalNum) {
			if(url.contains("to_appLogin.shtml")){
				Users user = (Users)data;
				// isAutoDismiss is cleared before the IM step starts; the later steps call
				// dismissProgress themselves.
				isAutoDismiss = false;
				loginSuccess(user);		
			}else if(url.contains("to_bindBdPushUser.shtml")){
				// The flag is stored as the string "true", which is the exact value imCallBack
				// checks for on a later login.
				SharedPreferencesHelper.put("com.dc.smalllivinghall", "bindBdPushState", "true");
				jump();
			}
		}
	};
	/**
	 * Runs the 200 ms retries of bindBdPushUser on the thread that created the activity.
	 */
	private Handler delay = new Handler();
	/**
	 * -1 means no retry window is open. The first bind attempt records its time, and a timeout
	 * resets the value.
	 */
	private long startTime = -1;
	
	/**
	 * 跳转进各个具体管理界面
	 */
	public void jump(){
		// currentRole is set in loginSuccess from the user's post. If it matches none of the four
		// roles, no screen opens and this activity stays.
		if(sysApp.currentRole == Role.Customer){
			Intent intent = new Intent(context, CustomerMainActivity.class);
			startActivity(intent);
			finish();
		}else if(sysApp.currentRole == Role.ServiceMan){
			Intent intent = new Intent(context, ServiceManMainActivity.class);
			startActivity(intent);
			finish();
		}else if(sysApp.currentRole == Role.ShopKeeper){
			Intent intent = new Intent(context, ShopKeeperMainActivity.class);
			startActivity(intent);
			finish();
		}else if(sysApp.currentRole == Role.Boss){
			Intent intent = new Intent(context, BossMainActivity.class);
			startActivity(intent);
			finish();
		}
		
	}	

	private ImCallBack imCallBack = new BaseImCallBack() {
		@Override
		public void onCallBack(String method, int code, Object[] params) {
			if(method.equals("login")){//登陆IM
				// Codes 0, 5 and 6 count as success. Any other code shows its message, hides the
				// progress and stops before the IM user is stored.
				if(code != 0 && code != 5
						&& code != 6){
					
					toastMsg(getCodeInfo(context, code));
					dismissProgress();
					return;
				}
				
				GotyeUser imUser = (GotyeUser) params[0];
				sysApp.loginImUser = imUser;
				sysApp.imOper.getOfflineMessage(null);
				isLoginImOk = true;
				
				String bindBdPushUserState = (String)SharedPreferencesHelper.getByType("com.dc.smalllivinghall", "bindBdPushState", 0);
				String bdPushUserId = BdPushUtil.get(context, BdPushUtil.PushValueKey.USER_ID);
				String channelId = BdPushUtil.get(context, BdPushUtil.PushValueKey.CHANNEL_ID);				
				// Rebinding is skipped only when the saved flag is "true", both push ids are
				// present, and both equal the ids stored on the logged-in user. Example: the flag
				// is "true" but the device now reports a different channel id, so the ids differ
				// and bindBdPushUser runs again.
				if(StringHelper.isBlank(bindBdPushUserState) == false && "true".equals(bindBdPushUserState)
						&& StringHelper.isBlank(bdPushUserId) == false && StringHelper.isBlank(channelId) == false) {
			
					if(bdPushUserId.equals(sysApp.loginUser.getBdpushUserId())
							&& channelId.equals(sysApp.loginUser.getChannelId())){
						dismissProgress();
						jump();
					}else{
						bindBdPushUser();
					}
				}else {
					bindBdPushUser();
				}
			}
		}
	};
	

	@Override
	protected void initData() {
		header = new BaseHeader(context);
		header.visibleRightBtn(false)
		      .setBackListener()
			  .setTitle(res.getString(R.string.login_title));
		
	}


	@Override
	protected void loadViews() {
		etPwd = (EditText)findViewById(R.id.etPwd);
		btnRegister = (Button)findViewById(R.id.btnRegister);
		etAccount = (EditText)findViewById(R.id.etAccount);
		btnLogin = (Button)findViewById(R.id.btnLogin);
		tvForgetPwd = (TextView)findViewById(R.id.tvForgetPwd);
		
	}


	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}


	@Override
	protected void registerEvent() {
		btnLogin.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		tvForgetPwd.setOnClickListener(this);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId = R.layout.activity_login;
		super.onCreate(savedInstanceState);
	}


	private void bindBdPushUser() {
		// The time of the first attempt is kept across retries, so the 20-second limit counts from
		// that first try. That allows about 100 retries at 200 ms each.
		if(startTime == -1){
			startTime = System.currentTimeMillis();
		}
		String bdPushUserId = BdPushUtil.get(context, BdPushUtil.PushValueKey.USER_ID);
		String channelId = BdPushUtil.get(context, BdPushUtil.PushValueKey.CHANNEL_ID);
		if(StringHelper.isBlank(bdPushUserId) == false && StringHelper.isBlank(channelId) == false){
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();			
			params.put("bdpushUserId", bdPushUserId);
			params.put("channelId", channelId);
			// No response type is given because the success branch for this URL does not read
			// data.
			request(NetHelper.getBaseAddress() + "to_bindBdPushUser.shtml", params, netCallBack, null, getString(R.string.loading_bdpush));
		}else{
			// push ids not ready yet: retry every 200ms, give up after 20s
			delay.postDelayed(new Runnable() {
				
				@Override
				public void run() {					
					long now = System.currentTimeMillis();
					if(now - startTime > 20000){
						startTime = -1;
						toastMsg(getString(R.string.bind_bdpush_time_out));
						dismissProgress();
					}else{
						bindBdPushUser();
					}
					
				}
			}, 200);
		}
	}



	private void loginSuccess(Users user) {
		sysApp.loginUser = user;
		sysApp.upUser = user.getUsersByUpUsers();
		
		// Post values 0 to 3 map to Customer, ServiceMan, ShopKeeper and Boss. For example, post 2
		// selects ShopKeeper. Any other value leaves currentRole as it was.
		int post = user.getPost();
		switch(post){
		case 0: sysApp.currentRole = Role.Customer; break;
		case 1: sysApp.currentRole = Role.ServiceMan; break;
		case 2: sysApp.currentRole = Role.ShopKeeper; break;
		case 3: sysApp.currentRole = Role.Boss; break;
		}
		// Saves the login state "200" and the user id as text in the app's preferences.
		SharedPreferencesHelper.put("com.dc.smalllivinghall", "loginState", "200");
		SharedPreferencesHelper.put("com.dc.smalllivinghall", "userId", user.getUserId().intValue() + ""); 
		
		// The flag is set before the IM login starts, so if that login fails, the next press of
		// the login button retries only the IM step.
		isLoginSysOk = true;
		sysApp.imOper.login(user.getUserName(), imCallBack);
		showProgress(getString(R.string.loading_im));
	}

	@Override
	protected void click(View view) {
		if(view == header.btnBack){
			// Back calls sysApp.exitSys here instead of finishing only this screen.
			sysApp.exitSys();
		}else if(view == btnLogin){			
			// The checks run from the latest completed step backwards, so each press repeats only
			// the step that has not yet succeeded.
			if(isLoginImOk){
				bindBdPushUser();
				showProgress();
			}else if(isLoginSysOk){
				sysApp.imOper.login(sysApp.loginUser.getUserName(), imCallBack);
				showProgress(getString(R.string.loading_im));
			}else{
				String account = etAccount.getText().toString();
				String pwd = etPwd.getText().toString();
				
				if(StringHelper.isBlank(account)){
					toastMsg(res.getString(R.string.account_no_null));
				}else if(StringHelper.isBlank(pwd)){
					toastMsg(res.getString(R.string.pwd_no_null));
				}else{
					// A match with the user returned from registration skips the server request
					// and logs in with that local object.
					if(registerUser != null 
							&& account.equals(registerUser.getUserName()) && pwd.equals(registerUser.getPassWord())){//登入用户为未审核注册用户
						
						loginSuccess(registerUser);
						
					}else{//非未审核用户登入
						LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();			
						params.put("userName", account);
						params.put("userPwd", SecurityHelper.MD5Encode(pwd));
						request(NetHelper.getBaseAddress() + "to_appLogin.shtml", params, netCallBack, Users.class, getString(R.string.login_msg));
					}
				}				
			}
		}else if(view == btnRegister){
			Intent intent = new Intent(this, RegisterVipActivity.class);
			startActivityForResult(intent, CODE_REGISTER);
		}else if(view == tvForgetPwd){
			Intent intent = new Intent(this, ForgetPwdActivity.class);
			startActivity(intent);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The register screen returns the new user as a Parcelable under "data" and the typed
		// password under "pwd". Both fill the fields, so the next login press matches
		// registerUser.
		if(requestCode == CODE_REGISTER && resultCode == RESULT_OK){
			toastMsg(res.getString(R.string.register_success));					
			registerUser = data.getParcelableExtra("data");
			String pwd = data.getStringExtra("pwd");
			etAccount.setText(registerUser.getUserName());
			etPwd.setText(pwd);	
			registerUser.setTrueName(getString(R.string.default_customer_name));
		}

	}	
}
