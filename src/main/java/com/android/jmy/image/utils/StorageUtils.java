/*
 * Resolves a directory for cached files under a caller-given relative path, preferring shared
 * external storage and falling back to the app's private cache. Missing directories are created on
 * the way.
 */
package com.android.jmy.image.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

/** 缓存目录工具类 */
public final class StorageUtils {

	private StorageUtils() {
	}

	/** 返回自定义缓存目录：优先为外部存储根目录下的cacheDir，不可用时为应用缓存目录下的cacheDir */
	public static File getOwnCacheDirectory(Context context, String cacheDir) {
		// External storage is used only when it is mounted and write permission is granted;
		// otherwise, or if the directory cannot be created there, control falls through to the
		// internal cache.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
			File dir = new File(Environment.getExternalStorageDirectory(), cacheDir);
			if (dir.isDirectory() || dir.mkdirs()) {
				return dir;
			}
		}
		// For cacheDir "img/cache" this resolves to the app cache directory plus "img/cache".
		File dir = new File(context.getCacheDir(), cacheDir);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			// Could not create the sub directory; the app cache dir itself still works.
			return context.getCacheDir();
		}
		return dir;
	}

	/**
	 * Checks the calling or own process, so it reflects the permission actually granted at run
	 * time.
	 */
	private static boolean hasExternalStoragePermission(Context context) {
		return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}
}
