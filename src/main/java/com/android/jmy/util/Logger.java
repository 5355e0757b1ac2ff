/*
 * Writes error and info messages to Android's log under a fixed tag.
 */
package com.android.jmy.util;

import android.util.Log;

/**
 * 日志类
 * 
 */
public class Logger {

	private final String tag;

	public Logger(String tag) {
		this.tag = tag;
	}

	public void e(Throwable e) {
		// String.valueOf turns a null message into "null", since the message passed to Log must
		// not be null.
		Log.e(tag, String.valueOf(e.getMessage()), e);
	}

	public void e(String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public void i(String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
