/*
 * Caches child-view lookups for a list row by storing itself in the row view's tag. Later calls on
 * the recycled row reuse the same holder and its id-to-view map.
 */
package com.android.jmy.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表行视图缓存，保存在行视图的tag里
 * 
 */
public class ViewHolder {

	private final View convertView;
	private final SparseArray<View> views = new SparseArray<View>();

	private ViewHolder(View convertView) {
		this.convertView = convertView;
		// The holder owns the row's tag; setting another tag on the row later makes getHolder
		// build a new, empty holder.
		convertView.setTag(this);
	}

	/**
	 * 取行视图上的缓存，没有则新建并存入tag
	 */
	public static ViewHolder getHolder(View convertView) {
		Object tag = convertView.getTag();
		if (tag instanceof ViewHolder) {
			return (ViewHolder) tag;
		}
		// Any non-ViewHolder tag already on the view is replaced.
		return new ViewHolder(convertView);
	}

	/**
	 * 按id取子视图，第一次查找后缓存
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		// A lookup that finds nothing stores null, so that id is searched again on the next call.
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}
}
