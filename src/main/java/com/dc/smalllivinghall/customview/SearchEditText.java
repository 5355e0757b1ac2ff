/*
 * Adds nothing to EditText; its only constructor takes attributes, so it is created through layout
 * inflation.
 */
package com.dc.smalllivinghall.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索输入框
 * 
 * 左侧搜索图标在XML中以drawableLeft设置，宿主按屏幕缩放后用
 * setCompoundDrawablesWithIntrinsicBounds重新设置，所以XML中必须有左侧图标。
 */
public class SearchEditText extends EditText {

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
