/*
 * Holds bitmaps under a byte budget and evicts the entry read least often when a new one would not
 * fit. put measures the bitmap, removes least-used entries until it fits, then records it; get
 * counts each hit; remove and clear keep the running byte total matching the map. Every public
 * method synchronizes on the cache, and eviction runs only inside put.
 */
package com.android.jmy.image.cache.memory.impl;

import android.graphics.Bitmap;

import com.android.jmy.image.cache.memory.MemoryCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** 限制总大小的内存缓存，超出限制时移除使用次数最少的图片 */
public class UsingFreqLimitedMemoryCache implements MemoryCache {

	/**
	 * Budget in bytes; a bitmap larger than this alone is refused outright.
	 */
	private final int sizeLimit;
	private int cacheSize;
	/** Insertion ordered, so among equally used bitmaps the oldest goes first. */
	private final Map<String, Entry> entries = new LinkedHashMap<String, Entry>();

	/** sizeLimit为缓存的最大字节数 */
	public UsingFreqLimitedMemoryCache(int sizeLimit) {
		this.sizeLimit = sizeLimit;
	}

	@Override
	public synchronized boolean put(String key, Bitmap value) {
		// Drops an older entry for the same key first so its bytes are not counted twice.
		remove(key);
		// The size is kept with the entry, as a recycled bitmap would report 0 later.
		int size = value.getRowBytes() * value.getHeight();
		if (size > sizeLimit) {
			return false;
		}
		// Make room first, so the new bitmap is never the one evicted.
		while (cacheSize + size > sizeLimit) {
			remove(leastUsedKey());
		}
		entries.put(key, new Entry(value, size));
		cacheSize += size;
		return true;
	}

	@Override
	public synchronized Bitmap get(String key) {
		Entry entry = entries.get(key);
		if (entry == null) {
			return null;
		}
		entry.usingCount++;
		return entry.bitmap;
	}

	@Override
	public synchronized Bitmap remove(String key) {
		Entry entry = entries.remove(key);
		if (entry == null) {
			return null;
		}
		cacheSize -= entry.size;
		return entry.bitmap;
	}

	@Override
	public synchronized Collection<String> keys() {
		return new ArrayList<String>(entries.keySet());
	}

	@Override
	public synchronized void clear() {
		entries.clear();
		cacheSize = 0;
	}

	private String leastUsedKey() {
		String leastKey = null;
		int leastCount = Integer.MAX_VALUE;
		for (Map.Entry<String, Entry> e : entries.entrySet()) {
			// Strict less-than keeps the oldest of equal counts, e.g. counts 0, 2, 0 select the
			// first entry.
			if (e.getValue().usingCount < leastCount) {
				leastCount = e.getValue().usingCount;
				leastKey = e.getKey();
			}
		}
		return leastKey;
	}

	/** 缓存项：图片、字节数、使用次数 */
	private static class Entry {
		final Bitmap bitmap;
		final int size;
		int usingCount;

		Entry(Bitmap bitmap, int size) {
			this.bitmap = bitmap;
			this.size = size;
		}
	}
}
