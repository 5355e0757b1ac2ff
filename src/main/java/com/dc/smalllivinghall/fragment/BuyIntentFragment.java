/*
 * Placeholder tab for purchase intent: only the constructor does work, setting the layout id, and
 * every hook is empty.
 */
package com.dc.smalllivinghall.fragment;

import android.view.View;

import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseFragment;

/**
 * 顾客档案：购买意向
 */
public class BuyIntentFragment extends BaseFragment {

    public BuyIntentFragment() {
        contentViewId = R.layout.fragment_customer_recorder_intent;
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
        // There is nothing to reload, so null is returned.
        return null;
    }
}
