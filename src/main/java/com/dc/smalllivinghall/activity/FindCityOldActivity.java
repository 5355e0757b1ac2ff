/*
 * Uses the activity_find_city_old layout and looks up its two lists, SideBar, dialog text and
 * search box in loadViews. It registers no events, sends no requests and does nothing on clicks.
 * After super.onCreate it adds itself to sysApp with addTempAct.
 */
package com.dc.smalllivinghall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.base.BaseHeader;
import com.dc.smalllivinghall.customview.MyListView;
import com.dc.smalllivinghall.pingyin.ClearEditText;
import com.dc.smalllivinghall.pingyin.SideBar;

public class FindCityOldActivity extends BaseActivity {
    private MyListView lvAllCityData;
    private MyListView lvHotCityData;
    private SideBar sbSider;
    private TextView tvWordToastDialog;
    private ClearEditText etSearchCity;
    private BaseHeader header;

    @Override
    protected void initData() {
        // Unlike the other city screens, no title and no button listeners are set on this header.
        header = new BaseHeader(context);
    }

    @Override
    protected void loadViews() {
        lvAllCityData = (MyListView) findViewById(R.id.lvAllCityData);
        lvHotCityData = (MyListView) findViewById(R.id.lvHotCityData);
        sbSider = (SideBar) findViewById(R.id.sbSider);
        tvWordToastDialog = (TextView) findViewById(R.id.tvWordToastDialog);
        etSearchCity = (ClearEditText) findViewById(R.id.etSearchCity);
    }

    @Override
    protected void reMeasure(View root) {
        reMeasureAll(root);
    }

    @Override
    protected void registerEvent() {

    }

    private BaseNetCallBack netCallBack = new BaseNetCallBack() {
        @Override
        public void success(Object data, String url, int start, int limit, int totalNum) {

            if (url.contains("")) {

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contentViewId = R.layout.activity_find_city_old;
        super.onCreate(savedInstanceState);
        // Called after super.onCreate. FindCityActivity's right button calls
        // sysApp.closeAllTempAct, and FindMainActivity.onNewIntent calls sysApp.clearTempAct, on
        // the same sysApp.
        sysApp.addTempAct(this);

    }

    @Override
    protected void click(View arg0) {

    }

}
