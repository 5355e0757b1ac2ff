package com.android.jmy.image.cache.memory;

import android.graphics.Bitmap;

import java.util.Collection;

/** 图片内存缓存的基础接口 */
public interface MemoryCache {
	/** 在缓存中，存储新的键值对. 如果存在相同键，旧值将被代替*/
	boolean put(String key, Bitmap value);

	/** 根据key，返回缓存对象，没有为null */
	Bitmap get(String key);

	/**通过key移除缓存 */
	Bitmap remove(String key);

	/** 返回所有缓存key*/
	Collection<String> keys();

	/** 移除所有缓存信息 */
	void clear();
}
