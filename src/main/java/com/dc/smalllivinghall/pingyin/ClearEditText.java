/*
 * Defines an EditText whose right compound drawable works as a clear button. The touch handler
 * checks whether a finger lifts inside the horizontal band that the drawable occupies and, if so,
 * empties the text. All touches, including that one, are then passed on to the normal EditText
 * handling.
 */
package com.dc.smalllivinghall.pingyin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框
 * 
 * 右侧图标（drawableRight）作为清除按钮，点击该图标清空输入内容。
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 在右侧图标范围内抬起手指时清空文字
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// getCompoundDrawables returns the drawables in the order left, top, right, bottom, so
			// index 2 is the right one. When no right drawable is set, the field behaves as a
			// plain EditText.
			Drawable clearDrawable = getCompoundDrawables()[2];
			if (clearDrawable != null) {
				// 右侧图标位于右内边距与文字区域之间
				int x = (int) event.getX();
				// getTotalPaddingRight includes the drawable and its padding. For example, with
				// width 300, paddingRight 10 and a total right padding of 60, only lifts at x from
				// 240 to 290 clear the field. Only x is checked; y is not.
				boolean touchClear = x >= getWidth() - getTotalPaddingRight()
						&& x <= getWidth() - getPaddingRight();
				if (touchClear) {
					setText("");
				}
			}
		}
		// The event still reaches EditText, so focus and cursor handling go on even after the text
		// is cleared.
		return super.onTouchEvent(event);
	}
}
