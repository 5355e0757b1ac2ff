/*
 * Reports the running Android API level.
 */
package com.android.jmy.util;

import android.os.Build;

/**
 * 系统帮助类
 * 
 */
public class SystemHelper {

	/**
	 * 系统SDK版本号
	 */
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
