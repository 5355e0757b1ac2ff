/*
 * Adapts a list of groups and a parallel list of child lists to an expandable list. The counts
 * tolerate null or short lists, while getGroup and getChild index directly and so expect positions
 * within those counts. Row views are inflated once and re-measured by the activity, then wrapped
 * in a ViewHolder and handed to the abstract obtain methods, whose exceptions are logged instead
 * of propagated.
 */
package com.dc.smalllivinghall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.android.jmy.util.ViewHolder;
import com.dc.smalllivinghall.base.BaseActivity;

import java.util.List;

/**
 * 可展开列表适配器抽象类，对系统BaseExpandableListAdapter进一步封装
 * 
 * 与MyAdapter相同：新建的视图先适配屏幕，再由ViewHolder缓存子控件，子类只需布局数据。
 */
public abstract class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {
    /** 运行上下文 */
    private BaseActivity context;
    /** 组数据，可为null */
    private List<?> group;
    /** 每组的子项数据，与group按索引对应，可为null */
    private List<? extends List<?>> children;
    /** 组视图id */
    private int groupViewId;
    /** 子项视图id */
    private int childViewId;

    /**
     * The lists are stored as given, not copied, so changes made by the caller show up after the
     * next notifyDataSetChanged.
     */
    public MyBaseExpandableListAdapter(BaseActivity context, List<?> group,
            List<? extends List<?>> children, int groupViewId, int childViewId) {
        this.context = context;
        this.group = group;
        this.children = children;
        this.groupViewId = groupViewId;
        this.childViewId = childViewId;
    }

    @Override
    public int getGroupCount() {
        return group == null ? 0 : group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group without a matching child list has no children; for example, three groups and two
        // child lists give group 2 zero children.
        if (children == null || groupPosition >= children.size()) {
            return 0;
        }
        List<?> child = children.get(groupPosition);
        return child == null ? 0 : child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only within a group;
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the parent's layout params apply.
            // Re-measuring runs only on this fresh view and not on recycled ones, so it is not
            // applied twice.
            convertView = context.inflater.inflate(groupViewId, parent, false);
            context.reMeasureAll(convertView);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        // A failing subclass bind is logged, and the possibly half-filled view is still returned,
        // so the list keeps drawing.
        try {
            obtainGroupView(groupPosition, isExpanded, holder);
        } catch (Exception ex) {
            context.logger.e("适配器obtainGroupView方法出错");
            context.logger.e(ex);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.inflater.inflate(childViewId, parent, false);
            context.reMeasureAll(convertView);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        try {
            obtainChildView(groupPosition, childPosition, isLastChild, holder);
        } catch (Exception ex) {
            context.logger.e("适配器obtainChildView方法出错");
            context.logger.e(ex);
        }
        return convertView;
    }

    /**
     * 子项是否可选中。默认不可选中，需要响应子项点击时重写并返回true
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 布局组数据
     */
    public abstract void obtainGroupView(int groupPosition, boolean isExpanded,
            ViewHolder holder);

    /**
     * 布局子项数据
     */
    public abstract void obtainChildView(int groupPosition, int childPosition,
            boolean isLastChild, ViewHolder holder);
}
