/*
 * Loads a properties file from the app's assets, using the Application held by Ioc.
 */
package com.android.jmy.util;

import com.android.jmy.ioc.app.Ioc;

import java.io.InputStream;
import java.util.Properties;

/**
 * 配置文件帮助类
 * 
 */
public class PropertiesHelper {

	/**
	 * 读取assets下的配置文件，读取失败时返回空的Properties
	 */
	public static Properties loadConfigAssets(String fileName) {
		Properties props = new Properties();
		try {
			// Requires Ioc.init first; otherwise getApplication is null and the resulting
			// exception is logged, leaving props empty.
			InputStream in = Ioc.getIoc().getApplication().getAssets().open(fileName);
			// The inner finally closes the stream even if load fails; the outer catch then logs
			// that failure.
			try {
				props.load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Ioc.getIoc().getLogger().e(e);
		}
		return props;
	}
}
