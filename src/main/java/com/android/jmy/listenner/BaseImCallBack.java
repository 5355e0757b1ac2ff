/*
 * Base class for callbacks that passes each call to onCallBack unchanged. It also maps a numeric
 * status code to a string resource. There are 30 resources: codes 0 to 28 each use their own, and
 * negative codes or codes 29 and up fall back to the last.
 */
package com.android.jmy.listenner;

import android.content.Context;

import com.dc.smalllivinghall.R;

/**
 * Im操作回调基类：原样转给onCallBack，并提供状态码说明
 * 
 */
public abstract class BaseImCallBack implements ImCallBack {

	/**
	 * 状态码0到28的说明，其它状态码用最后一项
	 */
	private static final int[] CODE_INFOS = { R.string.code_info_01, R.string.code_info_02,
			R.string.code_info_03, R.string.code_info_04, R.string.code_info_05,
			R.string.code_info_06, R.string.code_info_07, R.string.code_info_08,
			R.string.code_info_09, R.string.code_info_10, R.string.code_info_11,
			R.string.code_info_12, R.string.code_info_13, R.string.code_info_14,
			R.string.code_info_15, R.string.code_info_16, R.string.code_info_17,
			R.string.code_info_18, R.string.code_info_19, R.string.code_info_20,
			R.string.code_info_21, R.string.code_info_22, R.string.code_info_23,
			R.string.code_info_24, R.string.code_info_25, R.string.code_info_26,
			R.string.code_info_27, R.string.code_info_28, R.string.code_info_29,
			R.string.code_info_30 };

	@Override
	public void callBack(String method, int code, Object... params) {
		// Varargs arrive as an array, so subclasses receive params as Object[].
		onCallBack(method, code, params);
	}

	public abstract void onCallBack(String method, int code, Object[] params);

	/**
	 * 状态码对应的提示文字
	 */
	public String getCodeInfo(Context context, int code) {
		// With 30 entries the bound is 29; code 28 uses its own entry, while code 29 or -1 uses
		// entry 29, the last one.
		if (code < 0 || code >= CODE_INFOS.length - 1) {
			return context.getString(CODE_INFOS[CODE_INFOS.length - 1]);
		}
		return context.getString(CODE_INFOS[code]);
	}
}
