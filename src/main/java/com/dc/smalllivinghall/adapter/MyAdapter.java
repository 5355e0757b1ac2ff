/*
 * Base list adapter: getView inflates a row from contentViewId only when no recycled view is
 * given, has the BaseActivity remeasure it, then passes the row's ViewHolder to the subclass's
 * obtainView to fill. Exceptions from obtainView are logged through the activity's logger instead
 * of propagating, so the row is still returned.
 */
package com.dc.smalllivinghall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.base.BaseActivity;

import java.util.List;

/**
 * 适配器抽象类，对系统BaseAdapter进一步封装
 */
public abstract class MyAdapter extends BaseAdapter {
    /** 运行上下文 */
    private BaseActivity context;
    private List<? extends Object> data;
    /** 每项对应的视图id */
    private int contentViewId;

    public MyAdapter(BaseActivity context, List<? extends Object> data, int contentViewId) {
        this.context = context;
        this.data = data;
        this.contentViewId = contentViewId;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty adapter instead of failing.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = context.inflater.inflate(contentViewId, parentView, false);
            // Only freshly inflated rows are remeasured; recycled rows were remeasured when first
            // created.
            context.reMeasureAll(convertView);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        try {
            obtainView(position, holder);
        } catch (Exception ex) {
            context.logger.e("适配器obtainViwe方法出错");
            context.logger.e(ex);
        }
        return convertView;
    }

    /**
     * 布局各项数据
     */
    public abstract void obtainView(int position, ViewHolder holder);
}
