/*
 * Memory cache that holds bitmaps through weak references, so the collector may reclaim any bitmap
 * that nothing else refers to.
 */
package com.android.jmy.image.cache.memory.impl;

import android.graphics.Bitmap;

import com.android.jmy.image.cache.memory.BaseMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** 使用弱内存缓存  */
public class WeakMemoryCache extends BaseMemoryCache {

	@Override
	protected Reference<Bitmap> createReference(Bitmap value) {
		return new WeakReference<Bitmap>(value);
	}
}
