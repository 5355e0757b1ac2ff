/*
 * Reads and writes private SharedPreferences files through the Application held by Ioc. Booleans
 * are stored as booleans and every other value as its string form, with reads chosen by a type
 * code.
 */
package com.android.jmy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.jmy.ioc.app.Ioc;

/**
 * SharedPreferences帮助类（Context取自Ioc中的Application）
 * 
 */
public class SharedPreferencesHelper {

	/** 布尔类型；其它类型值按字符串读取 */
	public static final int TYPE_BOOLEAN = 2;

	private static SharedPreferences getPreferences(String name) {
		// Requires Ioc.init to have run, otherwise getApplication is null.
		return Ioc.getIoc().getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * 按类型读取：0字符串（缺省为空串），2布尔（缺省false）
	 */
	public static Object getByType(String name, String key, int type) {
		SharedPreferences sp = getPreferences(name);
		if (type == TYPE_BOOLEAN) {
			return sp.getBoolean(key, false);
		}
		// Every type other than 2 reads a string, defaulting to "" when the key is absent.
		return sp.getString(key, "");
	}

	/**
	 * 保存值：布尔按原类型保存，其它保存为字符串
	 */
	public static void put(String name, String key, Object value) {
		SharedPreferences.Editor editor = getPreferences(name).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// Numbers and other objects are stored via toString, so reading them back yields a
			// String, not the original type.
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit writes synchronously and blocks until the file is saved.
		editor.commit();
	}
}
