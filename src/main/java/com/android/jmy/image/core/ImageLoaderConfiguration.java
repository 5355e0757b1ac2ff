/*
 * Immutable loader settings built through Builder; ImageLoader reads the package-private fields
 * directly. build fills every unset item with a default, and the constructor derives the disc
 * cache directory from the context's cache directory. build stores those defaults in the builder
 * itself, so building twice gives both configurations the same memory cache and downloader
 * instances.
 */
package com.android.jmy.image.core;

import android.content.Context;

import com.android.jmy.image.cache.memory.MemoryCache;
import com.android.jmy.image.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.android.jmy.image.core.assist.QueueProcessingType;
import com.android.jmy.image.core.download.BaseImageDownloader;

import java.io.File;

/** 图片加载器配置，通过{@link Builder}创建 */
public final class ImageLoaderConfiguration {
	/** 磁盘缓存在应用缓存目录下的子目录名 */
	private static final String DISC_CACHE_DIR = "images";

	final Context context;
	/**
	 * Fallback target size for views whose own size and layout params give none; 0 means the
	 * screen size is used instead.
	 */
	final int maxImageWidthForMemoryCache;
	final int maxImageHeightForMemoryCache;
	final int threadPoolSize;
	final int threadPriority;
	/**
	 * When true, caching an image first removes every other size of the same uri from the memory
	 * cache.
	 */
	final boolean denyCacheImageMultipleSizesInMemory;
	final MemoryCache memoryCache;
	final QueueProcessingType tasksProcessingType;
	final DisplayImageOptions defaultDisplayImageOptions;
	final BaseImageDownloader downloader;
	final boolean writeLogs;
	final File discCacheDir;

	private ImageLoaderConfiguration(Builder builder) {
		context = builder.context;
		maxImageWidthForMemoryCache = builder.maxImageWidthForMemoryCache;
		maxImageHeightForMemoryCache = builder.maxImageHeightForMemoryCache;
		threadPoolSize = builder.threadPoolSize;
		threadPriority = builder.threadPriority;
		denyCacheImageMultipleSizesInMemory = builder.denyCacheImageMultipleSizesInMemory;
		memoryCache = builder.memoryCache;
		tasksProcessingType = builder.tasksProcessingType;
		defaultDisplayImageOptions = builder.defaultDisplayImageOptions;
		downloader = builder.downloader;
		writeLogs = builder.writeLogs;
		// The directory is not created here; downloadToFile creates it on first use.
		discCacheDir = new File(context.getCacheDir(), DISC_CACHE_DIR);
	}

	/** 配置构建器 */
	public static class Builder {
		private final Context context;
		private int maxImageWidthForMemoryCache = 0;
		private int maxImageHeightForMemoryCache = 0;
		private int threadPoolSize = 3;
		/**
		 * Default 3, that is NORM_PRIORITY (5) minus 2.
		 */
		private int threadPriority = Thread.NORM_PRIORITY - 2;
		private boolean denyCacheImageMultipleSizesInMemory = false;
		private MemoryCache memoryCache = null;
		private int memoryCacheSize = 0;
		private QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;
		private DisplayImageOptions defaultDisplayImageOptions = null;
		private BaseImageDownloader downloader = null;
		private boolean writeLogs = false;

		/** 只保留context的ApplicationContext */
		public Builder(Context context) {
			// The application context is kept so the long-lived configuration does not hold an
			// Activity; the given context is used when none is returned.
			Context app = context.getApplicationContext();
			this.context = app != null ? app : context;
		}

		/** 视图尺寸未知时解码图片的最大宽高（像素） */
		public Builder memoryCacheExtraOptions(int maxImageWidthForMemoryCache, int maxImageHeightForMemoryCache) {
			this.maxImageWidthForMemoryCache = maxImageWidthForMemoryCache;
			this.maxImageHeightForMemoryCache = maxImageHeightForMemoryCache;
			return this;
		}

		/** 加载线程数 */
		public Builder threadPoolSize(int threadPoolSize) {
			this.threadPoolSize = threadPoolSize;
			return this;
		}

		/** 加载线程优先级，范围为Thread.MIN_PRIORITY到Thread.MAX_PRIORITY */
		public Builder threadPriority(int threadPriority) {
			// Clamped to 1..10, e.g. 15 becomes 10 and 0 becomes 1.
			this.threadPriority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, threadPriority));
			return this;
		}

		/** 同一图片在内存中只保留一种尺寸 */
		public Builder denyCacheImageMultipleSizesInMemory() {
			denyCacheImageMultipleSizesInMemory = true;
			return this;
		}

		/** 内存缓存实现，设置后忽略memoryCacheSize */
		public Builder memoryCache(MemoryCache memoryCache) {
			this.memoryCache = memoryCache;
			return this;
		}

		/** 默认内存缓存的最大字节数，仅在未设置memoryCache时使用 */
		public Builder memoryCacheSize(int memoryCacheSize) {
			this.memoryCacheSize = memoryCacheSize;
			return this;
		}

		/** 加载任务的处理顺序 */
		public Builder tasksProcessingOrder(QueueProcessingType tasksProcessingType) {
			this.tasksProcessingType = tasksProcessingType;
			return this;
		}

		/** displayImage未传选项时使用的默认选项 */
		public Builder defaultDisplayImageOptions(DisplayImageOptions defaultDisplayImageOptions) {
			this.defaultDisplayImageOptions = defaultDisplayImageOptions;
			return this;
		}

		/** 图片下载器 */
		public Builder imageDownloader(BaseImageDownloader imageDownloader) {
			this.downloader = imageDownloader;
			return this;
		}

		/** 输出调试日志 */
		public Builder writeDebugLogs() {
			writeLogs = true;
			return this;
		}

		/** 创建配置，未设置的项取默认值 */
		public ImageLoaderConfiguration build() {
			// Raised to 1 because ThreadPoolExecutor rejects a maximum pool size of 0 or less.
			if (threadPoolSize < 1) {
				threadPoolSize = 1;
			}
			if (memoryCache == null) {
				// Default budget is one eighth of the maximum heap, e.g. 64 MB gives 8 MB; an
				// explicit memoryCache makes memoryCacheSize irrelevant.
				int size = memoryCacheSize > 0 ? memoryCacheSize : (int) (Runtime.getRuntime().maxMemory() / 8);
				memoryCache = new UsingFreqLimitedMemoryCache(size);
			}
			if (tasksProcessingType == null) {
				tasksProcessingType = QueueProcessingType.FIFO;
			}
			if (defaultDisplayImageOptions == null) {
				defaultDisplayImageOptions = DisplayImageOptions.createSimple();
			}
			if (downloader == null) {
				// Default timeouts: 5 s to connect, 20 s to read.
				downloader = new BaseImageDownloader(context, 5000, 20000);
			}
			return new ImageLoaderConfiguration(this);
		}
	}
}
