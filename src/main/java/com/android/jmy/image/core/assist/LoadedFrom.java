package com.android.jmy.image.core.assist;

/**
 * 图片从哪里加载
 */
public enum LoadedFrom {
	/** 从网络加载 */
	NETWORK,
	/** 从本地磁盘加载*/
	DISC_CACHE,
	/** 从内存加载 */
	MEMORY_CACHE;
}
