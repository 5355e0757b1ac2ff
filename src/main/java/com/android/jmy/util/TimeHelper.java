/*
 * Formats dates with a given or default pattern using the China locale, returning "" for null.
 */
package com.android.jmy.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间帮助类
 * 
 */
public class TimeHelper {

	/**
	 * 默认时间格式
	 */
	public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 按指定格式格式化时间，时间为空时返回空串
	 */
	public static String getStringByFormat(Date date, String format) {
		if (date == null) {
			return "";
		}
		// A new formatter per call, so no formatter state is shared between threads.
		return new SimpleDateFormat(format, Locale.CHINA).format(date);
	}

	/**
	 * 按默认格式（yyyy-MM-dd HH:mm:ss）格式化时间
	 */
	public static String getStringByDefaultFormat(Date date) {
		return getStringByFormat(date, DEFAULT_FORMAT);
	}
}
