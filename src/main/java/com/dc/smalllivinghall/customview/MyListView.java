/*
 * Changes only how ListView measures and dispatches touches: its height covers every row, and move
 * events stop here.
 */
package com.dc.smalllivinghall.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 自定义不可滚动的ListView
 * 
 * 列表按全部条目的高度显示，用于嵌套在ScrollView中，由外层ScrollView负责滚动。
 */
public class MyListView extends ListView {

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 与MyExpandableListView相同：MeasureSpec高两位为模式，所以尺寸右移两位。
		// AT_MOST加上极大的高度会测量所有条目，列表以完整高度显示在可滚动的父视图中。
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 吞掉移动事件，使列表自身不滚动
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 只吞掉移动事件，按下与抬起照常传递，条目点击不受影响。
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Reporting the move as handled keeps it from reaching ListView's own scrolling and
			// its child views.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
