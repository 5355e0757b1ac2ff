/*
 * Placeholder tab for consumption records: the constructor sets the layout id, and the remaining
 * hooks do nothing.
 */
package com.dc.smalllivinghall.fragment;

import android.view.View;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseFragment;

/**
 * 顾客档案：消费记录
 */
public class CusRecordFragment extends BaseFragment {

    public CusRecordFragment() {
        contentViewId = R.layout.fragment_customer_record_consume;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadViews(View root) {

    }

    @Override
    protected void registerEvent() {

    }

    @Override
    protected void click(View v) {

    }

    @Override
    protected Object refresh(Object... params) {
        // There is no data source, so refresh has no result to hand back.
        return null;
    }
}
