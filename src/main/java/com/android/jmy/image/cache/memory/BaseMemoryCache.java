/*
 * Keeps bitmaps in a map behind references made by the subclass's createReference, and every
 * public method synchronizes on the cache. A key whose referent was cleared stays mapped, so get
 * and remove then return null while keys() still lists it.
 */
package com.android.jmy.image.cache.memory;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** 内存缓存基类，以子类创建的引用（弱引用等）保存图片 */
public abstract class BaseMemoryCache implements MemoryCache {

	private final Map<String, Reference<Bitmap>> softMap = new HashMap<String, Reference<Bitmap>>();

	@Override
	public synchronized boolean put(String key, Bitmap value) {
		// Replaces any earlier reference under the key and always reports success.
		softMap.put(key, createReference(value));
		return true;
	}

	@Override
	public synchronized Bitmap get(String key) {
		Reference<Bitmap> reference = softMap.get(key);
		return reference == null ? null : reference.get();
	}

	@Override
	public synchronized Bitmap remove(String key) {
		Reference<Bitmap> reference = softMap.remove(key);
		return reference == null ? null : reference.get();
	}

	@Override
	public synchronized Collection<String> keys() {
		return new ArrayList<String>(softMap.keySet());
	}

	@Override
	public synchronized void clear() {
		softMap.clear();
	}

	/** 为图片创建引用 */
	protected abstract Reference<Bitmap> createReference(Bitmap value);
}
