/*
 * Shows the phone-use self-rating screen, with a header that has a back button and a right button
 * that opens FindMainActivity. initData builds the header before the views are looked up in
 * loadViews, and onCreate sets the layout id before calling super.onCreate so that the base class
 * can inflate it. Clicks on the two header buttons are handled in click.
 */
package com.dc.smalllivinghall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;

public class PhoneUseSelfCommentActivity extends BaseActivity {
    /**
     * 头部控件
     */
    private BaseHeader header;

    private TextView tvBaseApp;
    private TextView tvPersentDes;
    private TextView tvLine2App;
    private TextView tvLine1WeekMsg;
    private TextView tvPrevious01;
    private TextView tvPrevious02;
    private TextView tvNext01;
    private TextView tvLine2WeekMsg;
    private TextView tvNext02;
    private TextView tvCurrent02;
    private TextView tvCurrent01;
    private FrameLayout flDesImg;
    private ImageView ivNext;
    private TextView tvWeekMsg;
    private TextView tvApp;
    private TextView tvLine1App;
    private ListView lvVideoData;
    private TextView tvLine1BaseApp;
    private LinearLayout llFooter;
    private ImageView ivDesImg;
    private ImageView ivPrevious;
    private TextView tvLine2BaseApp;

    @Override
    protected void initData() {
        // The header gets a back listener, the title, the ic_find_nor image on its right button
        // and a listener for that button. click routes both buttons by comparing the clicked view.
        header = new BaseHeader(context).setBackListener()
                .setTitle(getString(R.string.use_phone_slef_grade)).setRightBgImg(R.drawable.ic_find_nor)
                .setRightBtnListener();
    }

    @Override
    protected void loadViews() {
        // Each lookup is cast to a concrete view type, so the layout's views must match these
        // types, or a ClassCastException is thrown at startup.
        tvBaseApp = (TextView) findViewById(R.id.tvBaseApp);
        tvPersentDes = (TextView) findViewById(R.id.tvPersentDes);
        tvLine2App = (TextView) findViewById(R.id.tvLine2App);
        tvLine1WeekMsg = (TextView) findViewById(R.id.tvLine1WeekMsg);
        tvPrevious01 = (TextView) findViewById(R.id.tvPrevious01);
        tvPrevious02 = (TextView) findViewById(R.id.tvPrevious02);
        tvNext01 = (TextView) findViewById(R.id.tvNext01);
        tvLine2WeekMsg = (TextView) findViewById(R.id.tvLine2WeekMsg);
        tvNext02 = (TextView) findViewById(R.id.tvNext02);
        tvCurrent02 = (TextView) findViewById(R.id.tvCurrent02);
        tvCurrent01 = (TextView) findViewById(R.id.tvCurrent01);
        flDesImg = (FrameLayout) findViewById(R.id.flDesImg);
        ivNext = (ImageView) findViewById(R.id.ivNext);
        tvWeekMsg = (TextView) findViewById(R.id.tvWeekMsg);
        tvApp = (TextView) findViewById(R.id.tvApp);
        tvLine1App = (TextView) findViewById(R.id.tvLine1App);
        lvVideoData = (ListView) findViewById(R.id.lvVideoData);
        tvLine1BaseApp = (TextView) findViewById(R.id.tvLine1BaseApp);
        llFooter = (LinearLayout) findViewById(R.id.llFooter);
        ivDesImg = (ImageView) findViewById(R.id.ivDesImg);
        ivPrevious = (ImageView) findViewById(R.id.ivPrevious);
        tvLine2BaseApp = (TextView) findViewById(R.id.tvLine2BaseApp);
    }

    @Override
    protected void reMeasure(View root) {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent() {

    }

    private BaseActivity.BaseNetCallBack netCallBack = new BaseActivity.BaseNetCallBack() {
        @Override
        public void success(Object data, String url, int start, int limit, int totalNum) {
            if (url.contains("")) {

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate, which builds the screen from this layout id.
        contentViewId = R.layout.activity_phone_use_self_comment;
        super.onCreate(savedInstanceState);
        sysApp.addTempAct(this);

    }

    @Override
    protected void click(View arg0) {
        // Back simply finishes, without setting a result.
        if (arg0 == header.btnBack) {
            finish();
        } else if (arg0 == header.btnRightBtn) {
            // Opens FindMainActivity on top and keeps this screen in the back stack.
            Intent intent = new Intent(context, FindMainActivity.class);
            startActivity(intent);
        }
    }
}
