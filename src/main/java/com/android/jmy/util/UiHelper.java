/*
 * Small view helpers for scrolling a list to its end and hiding or showing the soft keyboard.
 */
package com.android.jmy.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

/**
 * 界面帮助类
 * 
 */
public class UiHelper {

	/**
	 * 列表滚动到最后一项
	 */
	public static void scrollToBottom(final ListView listView) {
		// Posted so it runs after pending layout work, using the adapter count at that moment
		// rather than at call time.
		listView.post(new Runnable() {
			@Override
			public void run() {
				if (listView.getCount() > 0) {
					listView.setSelection(listView.getCount() - 1);
				}
			}
		});
	}

	/**
	 * 隐藏软键盘（任意视图所在窗口）
	 */
	public static void hideSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so the view must be attached to a window for this to hide
		// anything.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 显示软键盘
	 */
	public static void showSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT lets the system ignore the request, for example when the view does not
		// have focus.
		imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}
}
