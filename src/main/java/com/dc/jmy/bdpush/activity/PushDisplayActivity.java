/*
 * Push display screen with the activity_push_display layout. The layout id is assigned before
 * super.onCreate, the same order every BaseActivity subclass here follows, and the other required
 * hooks stay empty.
 */
package com.dc.jmy.bdpush.activity;

import android.os.Bundle;
import android.view.View;

import com.dc.smalllivinghall.base.BaseActivity;

/**
 * All hooks below are empty: it shows its blank layout and does nothing else.
 */
public class PushDisplayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contentViewId = com.dc.smalllivinghall.R.layout.activity_push_display;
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
