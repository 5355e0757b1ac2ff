package com.dc.jmy.bdpush.activity;

import android.os.Bundle;
import android.view.View;

import com.dc.smalllivinghall.base.BaseActivity;

/**
 * All hooks below are empty and no contentViewId is set before super.onCreate, so only the base
 * class setup runs here.
 */
public class PushDisplayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadViews() {

    }

    @Override
    protected void reMeasure(View rootViwe) {

    }

    @Override
    protected void registerEvent() {

    }

    @Override
    protected void click(View view) {

    }

}
