/*
 * Thin wrappers over fastjson for parsing JSON into lists or objects and serializing objects back.
 */
package com.android.jmy.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON帮助类（fastjson）
 * 
 */
public class JsonHelper {

	/**
	 * JSON数组转对象列表
	 */
	public static <T> List<T> getList(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}

	/**
	 * JSON转对象；clazz为String时原样返回
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getBean(String json, Class<T> clazz) {
		// A null or String class returns the input text unparsed, so callers can ask for raw text
		// through the same method.
		if (clazz == null || clazz == String.class) {
			return (T) json;
		}
		return JSON.parseObject(json, clazz);
	}

	/**
	 * 对象转JSON串
	 */
	public static String beanToString(Object bean) {
		return JSON.toJSONString(bean);
	}
}
