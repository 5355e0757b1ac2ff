/*
 * Fragment base that inflates contentViewId without a parent, then calls initData, loadViews,
 * reMeasure and registerEvent before returning the view. Clicks are forwarded to click.
 */
package com.dc.smalllivinghall.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

/**
 * @category 基础Fragment
 */
public abstract class BaseFragment extends Fragment implements OnClickListener {
    /**
     * Host activity, cast in onCreateView, so this fragment must be placed inside a BaseActivity.
     */
    protected BaseActivity context;
    /**
     * The subclass must set a real layout id before onCreateView; -1 is only the unset value.
     */
    protected int contentViewId = -1;

    /**
     * 适配
     */
    protected void reMeasure(View root) {
        context.reMeasureAll(root);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        context = (BaseActivity) getActivity();
        View root = inflater.inflate(contentViewId, null, false);
        initData();
        loadViews(root);
        reMeasure(root);
        registerEvent();
        return root;
    }

    protected abstract void initData();

    protected abstract void loadViews(View root);

    protected abstract void registerEvent();

    protected abstract void click(View v);

    protected abstract Object refresh(Object... params);

    @Override
    public void onClick(View v) {
        click(v);
    }
}
