/*
 * Runs a registration screen in three steps: request an SMS code for a phone number, check a
 * VIP/invite code with the server when its field loses focus, and submit the registration with an
 * MD5-hashed password. One shared callback handles every reply, telling them apart by a URL
 * substring. A successful code send starts a countdown on the code button. A Timer thread posts
 * ticks to a Handler, and the countdown stops after two minutes, on onStop, or just before
 * registration is submitted. Pressing submit while the card field still has focus runs validation
 * first, then re-submits from the success branch.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.jmy.util.SecurityHelper;
import com.android.jmy.util.StringHelper;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.model.Users;
import com.dc.smalllivinghall.net.NetHelper;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册会员
 */
public class RegisterVipActivity extends BaseActivity implements View.OnFocusChangeListener{

    private EditText etPwd;
    private EditText etValidCode;
    private EditText etTelNum;
    private EditText etInviteCode;
    private Button btnConfirmCommit;
    private Button btnGetValidNo;
    private BaseHeader header;
    private ImageView ivStatus;

    private String secondUnit;
    private boolean isWritingCardNo;

    private long sendTime;
    /**
     * Seconds shown on the code button; 120 matches SEND_TIME_OUT, and cancelWaitState puts it
     * back to 120.
     */
    private int currentTime = 120;
    private Timer timer;
    private String send;
    /**
     * 2 * 60 * 1000 = 120000 ms.
     */
    private static final int SEND_TIME_OUT = 2 * 60 * 1000;
    /**
     * Volatile because the Timer thread reads it in TimerTask.run while cancelWaitState sets it to
     * null; once it is null, ticks stop being posted.
     */
    private volatile Handler timerCallBack;

    /**
     * Set to true only by a successful to_validVipNo reply; cleared before each new validation and
     * after each submit.
     */
    private boolean isVipNoOk;
    /**
     * Marks a submit that waits for validation; the success branch replays the click once.
     */
    private boolean commitAfterValid;

    private BaseNetCallBack callBack = new BaseNetCallBack(){

        @Override
        public void onFail(String info, String url, LinkedHashMap<String, String> params, Class<?> clazz) {
            super.onFail(info, url, params, clazz);

            // A failed validation also drops any waiting submit, so the user has to press it
            // again.
            if (url.contains("to_validVipNo.shtml")){
                isVipNoOk = false;
                commitAfterValid = false;
                ivStatus.setImageResource(R.drawable.ic_fail);
            }
        }

        @Override
        public void success(Object data, String url, int start, int limit, int totalNum) {
            if (url.contains("to_appRegist.shtml")){

                Intent intent = new Intent();
                Users user = (Users) data;
                intent.putExtra("data", user);
                // The password goes back in plain text from the field, not the hashed value that
                // was sent.
                intent.putExtra("pwd", etPwd.getText().toString());

                setResult(RESULT_OK, intent);
                finish();
            } else if (url.contains("to_sendPhoneCode.shtml")){
                toastMsg(res.getString(R.string.send_valid_code_success));

                startTimer();
            } else if (url.contains("to_validVipNo.shtml")){
                isVipNoOk = true;
                ivStatus.setImageResource(R.drawable.ic_success);
                // Cleared before calling click so the replay cannot defer itself again.
                if (commitAfterValid){
                    commitAfterValid = false;
                    click(btnConfirmCommit);
                }
            }
        }
    };

    @Override
    protected void initData() {
        header = new BaseHeader(context);
        secondUnit = getString(R.string.time_unit_second);

        header.setTitle(res.getString(R.string.register_title))
                .setBackListener()
                .visibleRightBtn(false);
        send = getString(R.string.get_valid_code);
    }

    @Override
    protected void loadViews() {
        etPwd = (EditText) findViewById(R.id.etPwd);
        etValidCode = (EditText) findViewById(R.id.etValidCode);
        etTelNum = (EditText) findViewById(R.id.etTelNum);
        btnConfirmCommit = (Button) findViewById(R.id.btnConfirmCommit);
        ivStatus = (ImageView) findViewById(R.id.ivStatus);
        etInviteCode = (EditText) findViewById(R.id.etInviteCode);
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
        etInviteCode.setOnFocusChangeListener(this);
    }

    private void startTimer(){
        sendTime = System.currentTimeMillis();
        btnGetValidNo.setClickable(false);
        // For example, "120" followed by the second unit, before the first tick arrives.
        btnGetValidNo.setText(currentTime + secondUnit);

        // If a timer already exists, only sendTime and the label are refreshed; the running task
        // keeps ticking.
        if (timer == null){
            timer = new Timer();
            timerCallBack = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Ticks from a Handler that cancelWaitState replaced or dropped are ignored,
                    // so old queued messages cannot change the label.
                    if (msg.getTarget() != timerCallBack){
                        return true;
                    }
                    long now = System.currentTimeMillis();

                    // The end is decided by wall-clock time, not by the counter. The first tick
                    // fires at once and shows 119; the tick at or after 120000 ms resets the
                    // button.
                    if (now - sendTime >= SEND_TIME_OUT){
                        cancelWaitState();
                    } else {
                        currentTime--;

                        btnGetValidNo.setText(currentTime + secondUnit);
                    }
                    return true;
                }
            });

            TimerTask task = new TimerTask(){

                @Override
                public void run() {
                    Handler handler = timerCallBack;
                    if (handler != null){
                        handler.sendEmptyMessage(0);
                    }
                }
            };

            // No first delay, then a tick every 1000 ms on the Timer's own thread.
            timer.schedule(task, 0, 1000);
        }
    }

    @Override
    protected void click(View view) {
        if (view == header.btnBack){
            finish();
        } else if (view == btnGetValidNo){
            String phoneNo = etTelNum.getText().toString();

            // A blank phone only shows a toast; no code request is sent.
            if (StringHelper.isBlank(phoneNo)){
                toastMsg(res.getString(R.string.phone_no_null));
            } else {
                LinkedHashMap<String, String> params = new LinkedHashMap<>();

                params.put("phone", phoneNo);

                request(NetHelper.getBaseAddress() + "to_sendPhoneCode.shtml", params, callBack, String.class, false);
            }
        } else if (view == btnConfirmCommit){
            String phoneNo = etTelNum.getText().toString();
            String pwd = etPwd.getText().toString();
            String cardNo = etInviteCode.getText().toString();
            String validNo = etValidCode.getText().toString();

            if (StringHelper.isBlank(phoneNo)){
                toastMsg(res.getString(R.string.phone_no_null));
            } else if (StringHelper.isBlank(pwd)){
                toastMsg(res.getString(R.string.pwd_no_null));
            } else if (StringHelper.isBlank(cardNo)){
                toastMsg(res.getString(R.string.card_no_or_invite_no_null));
            } else if (StringHelper.isBlank(validNo)){
                toastMsg(res.getString(R.string.valid_no_no_null));
            } else if (!isVipNoOk){
                if (isWritingCardNo){
                    commitAfterValid = true;
                    onFocusChange(etInviteCode, false);
                } else {
                    toastMsg(res.getString(R.string.input_vip_no_fail));
                }
            } else {
                // Stops the countdown and clears the validated flag, so a later submit needs the
                // card to be validated again.
                cancelWaitState();
                isVipNoOk = false;

                LinkedHashMap<String, String> params = new LinkedHashMap<>();

                params.put("userName", phoneNo);
                // Only the MD5 hash of the password is sent.
                params.put("userPwd", SecurityHelper.MD5Encode(pwd));
                params.put("vipCode", cardNo);
                params.put("smsCode", validNo);

                request(NetHelper.getBaseAddress() + "to_appRegist.shtml", params, callBack, Users.class);
            }
        }
    }

    private void cancelWaitState(){
        currentTime = 120;

        // timer.cancel stops future runs, and setting timerCallBack to null makes any tick already
        // running skip sending.
        if (timer != null){
            timer.cancel();
            timer = null;
        }

        timerCallBack = null;
        btnGetValidNo.setClickable(true);
        btnGetValidNo.setText(send);
    }

    @Override
    protected void onStop() {
        // Stops the Timer thread from posting ticks while the activity is not visible.
        cancelWaitState();

        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set when BaseActivity.onCreate
        // runs.
        contentViewId = R.layout.activity_register;

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view == etInviteCode){
            if (hasFocus){
                isWritingCardNo = true;
            } else if (isWritingCardNo){
                isWritingCardNo = false;
                String vipNo = etInviteCode.getText().toString();

                if (!StringHelper.isBlank(vipNo)){
                    // Reset before the request so an earlier success cannot count for the newly
                    // typed value.
                    isVipNoOk = false;

                    LinkedHashMap<String, String> params = new LinkedHashMap<>();

                    params.put("vipNo", vipNo);

                    request(NetHelper.getBaseAddress() + "to_validVipNo.shtml", params, callBack, null);
                }
            }
        }
    }
}
