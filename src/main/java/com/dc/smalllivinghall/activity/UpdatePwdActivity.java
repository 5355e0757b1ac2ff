/*
 * Lets the user change a password. The three text fields are validated when the confirm button is
 * pressed, and a request then goes to ms_modifyPwd.shtml. netCallBack clears the fields once a
 * response for that URL succeeds. The header's right button calls closeAllTempAct and opens
 * MineMainActivity, while back simply finishes.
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
import com.dc.smalllivinghall.net.NetHelper;

import java.util.LinkedHashMap;

public class UpdatePwdActivity extends BaseActivity {

	private BaseHeader header;
	private EditText etOldPWd;
	private EditText etNewPwd;
	private EditText etRePwd;
	private Button btnConfirmUpdate;
	@Override
	protected void initData() {
		header=new BaseHeader(context).setTitle(getString(R.string.update_pwd)).setRightBgImg(R.drawable.ic_user_nor).setBackListener().setRightBtnListener();
	}

	@Override
	protected void loadViews() {
		etRePwd=(EditText) findViewById(R.id.etRePwd);
		btnConfirmUpdate=(Button) findViewById(R.id.btnConfirmUpdate);
		etNewPwd=(EditText) findViewById(R.id.etNewPwd);
		etOldPWd=(EditText) findViewById(R.id.etOldPWd);
	}

	@Override
	protected void reMeasure(View root) {
		reMeasureAll(root);
	}

	@Override
	protected void registerEvent() {
		btnConfirmUpdate.setOnClickListener(this);
	}

	private BaseNetCallBack netCallBack=new BaseNetCallBack() {
		@Override
		public void success(Object data,String url,int start,int limit,int totalNum) {
			// Only responses whose URL contains the modify endpoint are handled here. Clearing all
			// three fields afterwards keeps the entered passwords from staying on screen.
			if(url.contains("ms_modifyPwd.shtml")){
				toastMsg(getString(R.string.pwd_update_success));
				etOldPWd.setText("");
				etNewPwd.setText("");
				etRePwd.setText("");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contentViewId=R.layout.activity_update_pwd;
		super.onCreate(savedInstanceState);
		sysApp.addTempAct(this);
	}

	@Override
	protected void click(View view) {
		if(view==btnConfirmUpdate){
			updatePwd(etOldPWd.getText().toString(), etNewPwd.getText().toString(), etRePwd.getText().toString());
		}else if(view==header.btnBack){
			this.finish();
		}else if(view==header.btnRightBtn){
			sysApp.closeAllTempAct();
			Intent intent=new Intent(context,MineMainActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 修改密码<br>
	 */
	private void updatePwd(String oldpwd,String newpwd,String reNewpwd){
		// Checks run in order and stop at the first failure, so only one message shows. For
		// example, a blank old password with mismatched new ones reports only the blank old
		// password.
		if(StringHelper.isBlank(oldpwd)){
			toastMsg(getString(R.string.old_pwd_not_null));
		}else if(StringHelper.isBlank(newpwd)){
			toastMsg(getString(R.string.new_pwd_not_null));
		}else if(StringHelper.isBlank(reNewpwd)){
			toastMsg(getString(R.string.re_pwd_not_null));
		}else if(!newpwd.equals(reNewpwd)){
			toastMsg(getString(R.string.pwd_not_equals));
		}else{
			// The equality check above runs only after both new values are known to be non-blank.
			// The LinkedHashMap keeps the parameters in insertion order: oldpwd, newpwd, reNewpwd.
			LinkedHashMap<String, String> params=new LinkedHashMap<String, String>();
			params.put("oldpwd", oldpwd);
			params.put("newpwd", newpwd);
			params.put("reNewpwd", reNewpwd);
			request(NetHelper.getBaseAddress()+"ms_modifyPwd.shtml",params,netCallBack,null);
		}
	}
}
