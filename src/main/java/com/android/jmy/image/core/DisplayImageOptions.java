/*
 * Immutable set of per-request display settings that ImageLoader reads through package-private
 * fields. The Builder holds the defaults and its setters chain; build copies the current values
 * into a new instance, so changing the builder afterwards leaves options already built untouched.
 */
package com.android.jmy.image.core;

import android.graphics.Bitmap;

import com.android.jmy.image.core.assist.ImageScaleType;
import com.android.jmy.image.core.display.FadeInBitmapDisplayer;

/** 图片显示选项，通过{@link Builder}创建 */
public final class DisplayImageOptions {

	final int imageResOnLoading;
	final boolean resetViewBeforeLoading;
	/**
	 * When false the loader neither reads nor writes the memory cache for this request.
	 */
	final boolean cacheInMemory;
	final boolean cacheOnDisc;
	final boolean considerExifParams;
	final ImageScaleType imageScaleType;
	final Bitmap.Config bitmapConfig;
	final FadeInBitmapDisplayer displayer;

	private DisplayImageOptions(Builder builder) {
		imageResOnLoading = builder.imageResOnLoading;
		resetViewBeforeLoading = builder.resetViewBeforeLoading;
		cacheInMemory = builder.cacheInMemory;
		cacheOnDisc = builder.cacheOnDisc;
		considerExifParams = builder.considerExifParams;
		imageScaleType = builder.imageScaleType;
		bitmapConfig = builder.bitmapConfig;
		displayer = builder.displayer;
	}

	/** 创建默认选项：不缓存、无占位图、按2的幂缩小 */
	public static DisplayImageOptions createSimple() {
		return new Builder().build();
	}

	/** 显示选项构建器 */
	public static class Builder {
		/**
		 * Only values above 0 are shown as a placeholder; with no placeholder,
		 * resetViewBeforeLoading decides whether the view is emptied.
		 */
		private int imageResOnLoading = 0;
		private boolean resetViewBeforeLoading = false;
		private boolean cacheInMemory = false;
		private boolean cacheOnDisc = false;
		private boolean considerExifParams = false;
		/**
		 * A null scale type is sampled like IN_SAMPLE_POWER_OF_2; EXACTLY and EXACTLY_STRETCHED
		 * also rescale after decoding.
		 */
		private ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
		private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
		/**
		 * Used only for freshly loaded results; a memory-cache hit is set on the view directly
		 * without animation.
		 */
		private FadeInBitmapDisplayer displayer = null;

		/** 加载时显示的占位图资源，0或负数表示不显示 */
		public Builder showImageOnLoading(int imageRes) {
			imageResOnLoading = imageRes;
			return this;
		}

		/** 加载前是否清空视图 */
		public Builder resetViewBeforeLoading(boolean resetViewBeforeLoading) {
			this.resetViewBeforeLoading = resetViewBeforeLoading;
			return this;
		}

		/** 是否缓存到内存 */
		public Builder cacheInMemory(boolean cacheInMemory) {
			this.cacheInMemory = cacheInMemory;
			return this;
		}

		/** 是否缓存到磁盘 */
		public Builder cacheOnDisc(boolean cacheOnDisc) {
			this.cacheOnDisc = cacheOnDisc;
			return this;
		}

		/** 是否按EXIF信息旋转本地图片 */
		public Builder considerExifParams(boolean considerExifParams) {
			this.considerExifParams = considerExifParams;
			return this;
		}

		/** 图片缩放类型 */
		public Builder imageScaleType(ImageScaleType imageScaleType) {
			this.imageScaleType = imageScaleType;
			return this;
		}

		/** 解码图片使用的像素格式 */
		public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
			this.bitmapConfig = bitmapConfig;
			return this;
		}

		/** 图片显示器，为null时直接设置图片 */
		public Builder displayer(FadeInBitmapDisplayer displayer) {
			this.displayer = displayer;
			return this;
		}

		/** 创建显示选项 */
		public DisplayImageOptions build() {
			return new DisplayImageOptions(this);
		}
	}
}
