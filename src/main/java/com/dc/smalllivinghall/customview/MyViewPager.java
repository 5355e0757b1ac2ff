/*
 * Measures twice: once normally so the pages exist, then again with an exact height equal to the
 * tallest visible page plus vertical padding.
 */
package com.dc.smalllivinghall.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度自适应的ViewPager
 * 
 * 放在ScrollView中使用时，系统ViewPager得不到确定的高度。这里先按不限高度测量各页面，
 * 取最高页面的高度作为自身高度，页面内容变化后重新布局即随之改变。
 * 宿主在切换页面时按页面的测量高度设置LayoutParams，与此处的结果一致。
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 先按系统方式测量一次：ViewPager在测量时才创建页面(populate)，
		// 第一次显示时页面要在这里才加入
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// 没有页面或宽度不确定时保留系统的测量结果
		if (getChildCount() == 0 || widthMode == MeasureSpec.UNSPECIFIED) {
			return;
		}

		// Pages get the pager's inner width; for example, 720 px measured with 20 px padding on
		// each side gives 680, clamped at 0 if the padding exceeds the width.
		int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(childWidth, 0),
				MeasureSpec.EXACTLY);
		// UNSPECIFIED lets each page report its natural height instead of a height limited by the
		// parent.
		int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		// 取最高页面的高度
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE pages take no space and do not raise the height.
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			child.measure(childWidthSpec, childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}

		// 以最高页面的高度再测量一次，页面按此高度布局
		int height = maxHeight + getPaddingTop() + getPaddingBottom();
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
