package com.android.jmy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.jmy.ioc.app.Ioc;

/**
 * SharedPreferences帮助类（Context取自Ioc中的Application）
 * 
 */
public class SharedPreferencesHelper {

	/** 字符串类型 */
	public static final int TYPE_STRING = 0;
	/** 整型 */
	public static final int TYPE_INT = 1;
	/** 布尔类型 */
	public static final int TYPE_BOOLEAN = 2;

	private static SharedPreferences getPreferences(String name) {
		return Ioc.getIoc().getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * 按类型读取：0字符串（缺省为空串），1整型（缺省0），2布尔（缺省false）
	 */
	public static Object getByType(String name, String key, int type) {
		SharedPreferences sp = getPreferences(name);
		switch (type) {
		case TYPE_INT:
			return sp.getInt(key, 0);
		case TYPE_BOOLEAN:
			return sp.getBoolean(key, false);
		default:
			return sp.getString(key, "");
		}
	}

	/**
	 * 保存值：布尔、整型按原类型保存，其它保存为字符串
	 */
	public static void put(String name, String key, Object value) {
		SharedPreferences.Editor editor = getPreferences(name).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			editor.putString(key, value == null ? null : value.toString());
		}
		editor.commit();
	}
}
