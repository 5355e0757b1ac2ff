/*
 * An ExpandableListView meant to sit inside a scrolling parent. It measures to the full height of
 * its rows, ignores drag moves itself, and has no group indicator by default.
 */
package com.dc.smalllivinghall.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * 自定义不可滚动的ExpandableListView
 * 
 */
public class MyExpandableListView extends ExpandableListView {
	private boolean showGroupIndicator = false;
	
	/**
	 * showGroupIndicator is still false here, so this constructor always removes the indicator.
	 */
	public MyExpandableListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		if (!showGroupIndicator) {
			this.setGroupIndicator(null);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's size bits hold. With AT_MOST,
		// the list measures every row and takes their total height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 吞掉移动事件，使列表自身不滚动
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Consuming ACTION_MOVE means neither the list nor its children receive drag moves. Down,
		// up and cancel still pass through.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 设置是否显示组指示器
	 * 
	 */
	public MyExpandableListView(Context context, AttributeSet attrs,
			boolean showGroupIndicator) {
		super(context, attrs);
		this.showGroupIndicator = showGroupIndicator;
		if (!showGroupIndicator) {
			this.setGroupIndicator(null);
		}
	}

	public boolean isShowGroupIndicator() {
		return showGroupIndicator;
	}

	/**
	 * Only stores the flag. The indicator is changed only in the constructors.
	 */
	public void setShowGroupIndicator(boolean showGroupIndicator) {
		this.showGroupIndicator = showGroupIndicator;
	}
}
