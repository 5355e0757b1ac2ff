/*
 * Loads images into ImageView instances. displayImage hops to the main thread, where startDisplay
 * computes a target size and cache key, serves a memory-cache hit at once and otherwise queues a
 * LoadTask on a fixed-size pool. The task takes the image from a local file, the disc cache or the
 * downloader, decodes it with sampling, optional EXIF rotation and exact scaling, caches it and
 * posts the result back to the main thread. viewKeys ties each view to the key it should show, so
 * a task whose view was since given another request reports cancellation instead of displaying.
 * init must run once before displaying.
 */
package com.android.jmy.image.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.jmy.image.cache.disc.naming.FileNameGenerator;
import com.android.jmy.image.cache.disc.naming.HashCodeFileNameGenerator;
import com.android.jmy.image.core.assist.FailReason;
import com.android.jmy.image.core.assist.FailReason.FailType;
import com.android.jmy.image.core.assist.ImageScaleType;
import com.android.jmy.image.core.assist.LoadedFrom;
import com.android.jmy.image.core.assist.QueueProcessingType;
import com.android.jmy.image.core.assist.ViewScaleType;
import com.android.jmy.image.core.listener.ImageLoadingListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** 图片加载器（单例）：在线程池中下载或读取图片，解码、缓存后在主线程显示 */
public class ImageLoader {
	private static final String TAG = "ImageLoader";
	/** 解码后图片宽高的上限（常见的纹理尺寸上限） */
	private static final int MAX_BITMAP_SIZE = 2048;
	/** 按uri分段加锁的段数，避免同一图片被并发重复下载 */
	private static final int LOCK_STRIPES = 32;

	/**
	 * Volatile so the double-checked creation in getInstance publishes a fully built object.
	 */
	private static volatile ImageLoader instance;

	/** 每个视图当前应显示的图片的缓存key，视图被复用于其他图片时旧任务据此取消 */
	private final Map<ImageView, String> viewKeys = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Stripes picked by uri hash, so tasks for the same uri, and sometimes unrelated uris sharing
	 * a stripe, load one at a time.
	 */
	private final Object[] uriLocks = new Object[LOCK_STRIPES];
	private final FileNameGenerator fileNameGenerator = new HashCodeFileNameGenerator();
	private ThreadPoolExecutor executor;
	private volatile ImageLoaderConfiguration configuration;

	protected ImageLoader() {
		for (int i = 0; i < LOCK_STRIPES; i++) {
			uriLocks[i] = new Object();
		}
	}

	/** 返回单例 */
	public static ImageLoader getInstance() {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader();
				}
			}
		}
		return instance;
	}

	/** 使用配置初始化，只有第一次调用有效 */
	public synchronized void init(ImageLoaderConfiguration configuration) {
		if (configuration == null) {
			throw new IllegalArgumentException("ImageLoader configuration can not be null");
		}
		if (this.configuration != null) {
			Log.w(TAG, "ImageLoader is already initialised, the new configuration is ignored");
			return;
		}
		// The pool is assigned before the volatile configuration write, so a thread that reads a
		// non-null configuration in displayImage also sees the executor.
		executor = createExecutor(configuration);
		this.configuration = configuration;
	}

	/** 显示图片，options为null时使用默认选项 */
	public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		displayImage(uri, imageView, options, null);
	}

	/** 显示图片并回调listener（回调在主线程），options为null时使用默认选项 */
	public void displayImage(final String uri, final ImageView imageView, DisplayImageOptions options,
			final ImageLoadingListener listener) {
		if (imageView == null) {
			throw new IllegalArgumentException("imageView can not be null");
		}
		final ImageLoaderConfiguration config = configuration;
		if (config == null) {
			throw new IllegalStateException("ImageLoader must be init with configuration before using");
		}
		final DisplayImageOptions opts = options != null ? options : config.defaultDisplayImageOptions;
		// startDisplay touches the view, so it runs inline on the main thread and is posted there
		// otherwise; in that case this call returns before anything is shown.
		runOnMain(new Runnable() {
			@Override
			public void run() {
				startDisplay(config, uri, imageView, opts, listener);
			}
		});
	}

	/** 清空磁盘缓存 */
	public void clearDiskCache() {
		ImageLoaderConfiguration config = configuration;
		if (config == null) {
			return;
		}
		// listFiles returns null when the directory does not exist, leaving nothing to delete;
		// failed deletions are ignored.
		File[] files = config.discCacheDir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/** 清空内存缓存 */
	public void clearMemoryCache() {
		ImageLoaderConfiguration config = configuration;
		if (config != null) {
			config.memoryCache.clear();
		}
	}

	/** 主线程中开始一次显示：空地址立即失败，内存命中直接显示，否则提交加载任务 */
	private void startDisplay(ImageLoaderConfiguration config, String uri, ImageView view,
			DisplayImageOptions options, ImageLoadingListener listener) {
		if (uri == null || uri.trim().length() == 0) {
			// Dropping the view's key makes any task still pending for this view see itself as
			// cancelled.
			viewKeys.remove(view);
			showLoadingImage(view, options);
			if (listener != null) {
				listener.onLoadingStarted(uri, view);
				listener.onLoadingFailed(uri, view, new FailReason(FailType.UNKNOWN,
						new IllegalArgumentException("Empty image uri")));
			}
			return;
		}
		int[] size = targetSize(config, view);
		String key = uri + "_" + size[0] + "x" + size[1];
		// Registered before the cache check so a task queued earlier for this view is cancelled
		// even when this request is served from memory.
		viewKeys.put(view, key);
		Bitmap cached = options.cacheInMemory ? config.memoryCache.get(key) : null;
		if (cached != null && !cached.isRecycled()) {
			log("Load image from memory cache [" + key + "]");
			if (listener != null) {
				listener.onLoadingStarted(uri, view);
			}
			view.setImageBitmap(cached);
			if (listener != null) {
				listener.onLoadingComplete(uri, view, cached);
			}
			return;
		}
		showLoadingImage(view, options);
		if (listener != null) {
			listener.onLoadingStarted(uri, view);
		}
		executor.execute(new LoadTask(config, uri, key, view, size[0], size[1], ViewScaleType.fromImageView(view),
				options, listener));
	}

	private static void showLoadingImage(ImageView view, DisplayImageOptions options) {
		if (options.imageResOnLoading > 0) {
			view.setImageResource(options.imageResOnLoading);
		} else if (options.resetViewBeforeLoading) {
			view.setImageDrawable(null);
		}
	}

	/** 目标尺寸：视图尺寸，其次布局参数，其次memoryCacheExtraOptions，最后屏幕尺寸 */
	private static int[] targetSize(ImageLoaderConfiguration config, ImageView view) {
		DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		int width = view.getWidth();
		// Before layout the view reports 0, so layout params are tried; MATCH_PARENT (-1) and
		// WRAP_CONTENT (-2) are not sizes and fall through to the configured maximum or the screen
		// width.
		if (width <= 0 && params != null) {
			width = params.width;
		}
		if (width <= 0) {
			width = config.maxImageWidthForMemoryCache > 0 ? config.maxImageWidthForMemoryCache : metrics.widthPixels;
		}
		int height = view.getHeight();
		if (height <= 0 && params != null) {
			height = params.height;
		}
		if (height <= 0) {
			height = config.maxImageHeightForMemoryCache > 0 ? config.maxImageHeightForMemoryCache : metrics.heightPixels;
		}
		return new int[] { Math.max(1, width), Math.max(1, height) };
	}

	private static ThreadPoolExecutor createExecutor(final ImageLoaderConfiguration config) {
		BlockingQueue<Runnable> queue = config.tasksProcessingType == QueueProcessingType.LIFO
				? new LifoBlockingDeque() : new LinkedBlockingQueue<Runnable>();
		ThreadFactory factory = new ThreadFactory() {
			private final AtomicInteger count = new AtomicInteger();

			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "jmy-image-" + count.incrementAndGet());
				thread.setDaemon(true);
				thread.setPriority(config.threadPriority);
				return thread;
			}
		};
		// Core and maximum sizes match and the queue is unbounded, so at most threadPoolSize
		// threads run; allowCoreThreadTimeOut lets idle ones exit after 60 seconds.
		ThreadPoolExecutor pool = new ThreadPoolExecutor(config.threadPoolSize, config.threadPoolSize, 60L,
				TimeUnit.SECONDS, queue, factory);
		pool.allowCoreThreadTimeOut(true);
		return pool;
	}

	private static void runOnMain(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	private void log(String message) {
		ImageLoaderConfiguration config = configuration;
		if (config != null && config.writeLogs) {
			Log.d(TAG, message);
		}
	}

	/** 后进先出的任务队列 */
	private static class LifoBlockingDeque extends LinkedBlockingDeque<Runnable> {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean offer(Runnable runnable) {
			// ThreadPoolExecutor.execute queues through offer, so pushing to the head makes take
			// return the newest task first.
			return super.offerFirst(runnable);
		}
	}

	/** 加载任务：在后台线程获取并解码图片，结果回到主线程 */
	private class LoadTask implements Runnable {
		private final ImageLoaderConfiguration config;
		private final String uri;
		private final String key;
		private final ImageView view;
		private final int targetWidth;
		private final int targetHeight;
		private final ViewScaleType viewScaleType;
		private final DisplayImageOptions options;
		private final ImageLoadingListener listener;
		/**
		 * Stays NETWORK unless the memory cache or a disc-cache file supplied the image; it is
		 * only used in the log message.
		 */
		private LoadedFrom loadedFrom = LoadedFrom.NETWORK;

		LoadTask(ImageLoaderConfiguration config, String uri, String key, ImageView view, int targetWidth,
				int targetHeight, ViewScaleType viewScaleType, DisplayImageOptions options,
				ImageLoadingListener listener) {
			this.config = config;
			this.uri = uri;
			this.key = key;
			this.view = view;
			this.targetWidth = targetWidth;
			this.targetHeight = targetHeight;
			this.viewScaleType = viewScaleType;
			this.options = options;
			this.listener = listener;
		}

		@Override
		public void run() {
			Bitmap bitmap = null;
			FailReason failReason = null;
			// A task whose view already wants another key skips loading entirely; deliver then
			// reports it cancelled because both results are null.
			if (!isCancelled()) {
				// Masking the sign bit keeps the index non-negative, e.g. a hashCode of -5 becomes
				// 2147483643, which selects stripe 27.
				synchronized (uriLocks[(uri.hashCode() & 0x7fffffff) % LOCK_STRIPES]) {
					try {
						// Another task may have loaded the same image while this one waited.
						bitmap = options.cacheInMemory ? config.memoryCache.get(key) : null;
						if (bitmap != null && !bitmap.isRecycled()) {
							loadedFrom = LoadedFrom.MEMORY_CACHE;
						} else if (!isCancelled()) {
							bitmap = loadBitmap();
							if (bitmap == null) {
								failReason = new FailReason(FailType.DECODING_ERROR, null);
							} else if (options.cacheInMemory) {
								putInMemoryCache(bitmap);
							}
						}
					} catch (IOException e) {
						failReason = new FailReason(FailType.IO_ERROR, e);
					} catch (OutOfMemoryError e) {
						// Catching OutOfMemoryError lets a huge image fail only this request and
						// be reported through the listener.
						failReason = new FailReason(FailType.OUT_OF_MEMORY, e);
					} catch (RuntimeException e) {
						Log.e(TAG, "Failed to load image " + uri, e);
						failReason = new FailReason(FailType.UNKNOWN, e);
					}
				}
			}
			final Bitmap result = bitmap;
			final FailReason reason = failReason;
			// The result is always posted, even for a cancelled task, so deliver on the main
			// thread makes the final decision.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					deliver(result, reason);
				}
			});
		}

		/** 主线程中显示结果并回调 */
		private void deliver(Bitmap bitmap, FailReason failReason) {
			// Rechecked on the main thread, where viewKeys changes, so a bitmap arriving after the
			// view was reused is not shown.
			if (isCancelled() || (bitmap == null && failReason == null)) {
				log("View is reused for another image, task cancelled [" + key + "]");
				if (listener != null) {
					listener.onLoadingCancelled(uri, view);
				}
			} else if (bitmap != null) {
				log("Display image loaded from " + loadedFrom + " [" + key + "]");
				if (options.displayer != null) {
					options.displayer.display(bitmap, view);
				} else {
					view.setImageBitmap(bitmap);
				}
				if (listener != null) {
					listener.onLoadingComplete(uri, view, bitmap);
				}
			} else {
				log("Failed to load image [" + key + "]: " + failReason);
				if (listener != null) {
					listener.onLoadingFailed(uri, view, failReason);
				}
			}
		}

		private boolean isCancelled() {
			// True when the view is now registered for another key or none, e.g. after a new
			// displayImage call with a different uri or view size.
			return !key.equals(viewKeys.get(view));
		}

		/** 依次从本地文件、磁盘缓存、网络获取图片并解码，解码失败返回null */
		private Bitmap loadBitmap() throws IOException {
			// Local files are decoded straight from disk, which is what allows EXIF rotation, and
			// never touch the disc cache.
			if (uri.toLowerCase(Locale.US).startsWith("file://")) {
				return decode(new File(Uri.parse(uri).getPath()), null);
			}
			if (options.cacheOnDisc) {
				File file = new File(config.discCacheDir, fileNameGenerator.generate(uri));
				if (file.isFile()) {
					Bitmap bitmap = decode(file, null);
					if (bitmap != null) {
						loadedFrom = LoadedFrom.DISC_CACHE;
						return bitmap;
					}
					// A broken cache file is downloaded again.
					file.delete();
				}
				// If the cache directory cannot be made or the rename fails, this falls through to
				// a plain in-memory download below.
				if (downloadToFile(file)) {
					// A downloaded file that cannot be decoded yields null; it stays on disc and
					// the next request deletes it before downloading again.
					return decode(file, null);
				}
			}
			// The whole response is buffered because decode reads the data twice, once for bounds
			// and once for pixels.
			return decode(null, readFully(config.downloader.getStream(uri)));
		}

		/** 下载到磁盘缓存文件，缓存目录不可用时返回false */
		private boolean downloadToFile(File file) throws IOException {
			File dir = file.getParentFile();
			if (!dir.isDirectory() && !dir.mkdirs()) {
				return false;
			}
			// Writing to a .tmp file and renaming it means a partial download never appears under
			// the cache name that loadBitmap decodes.
			File tmp = new File(dir, file.getName() + ".tmp");
			InputStream in = config.downloader.getStream(uri);
			try {
				OutputStream out = new FileOutputStream(tmp);
				try {
					copy(in, out);
				} finally {
					out.close();
				}
			} catch (IOException e) {
				tmp.delete();
				throw e;
			} finally {
				in.close();
			}
			if (!tmp.renameTo(file)) {
				tmp.delete();
				return false;
			}
			return true;
		}

		/** 从文件或字节数组解码，按缩放类型计算采样率，并处理EXIF旋转和精确缩放 */
		private Bitmap decode(File file, byte[] data) throws IOException {
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			// With inJustDecodeBounds only outWidth and outHeight are filled in; non-positive
			// values mean the data is not a decodable image.
			decodeWith(file, data, bounds);
			if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
				return null;
			}
			int rotation = options.considerExifParams && file != null ? exifRotation(file) : 0;
			// At 90 or 270 degrees the image is shown sideways, so sampling uses swapped
			// dimensions, e.g. a 3000x4000 file tagged 90 is sampled as 4000x3000.
			boolean swap = rotation == 90 || rotation == 270;
			int width = swap ? bounds.outHeight : bounds.outWidth;
			int height = swap ? bounds.outWidth : bounds.outHeight;
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inSampleSize = sampleSize(width, height);
			decodeOptions.inPreferredConfig = options.bitmapConfig;
			Bitmap bitmap = decodeWith(file, data, decodeOptions);
			if (bitmap == null) {
				return null;
			}
			float scale = 1f;
			ImageScaleType scaleType = options.imageScaleType;
			// Example with target 480x800 and a decoded 500x375 bitmap: scaleWidth 0.96,
			// scaleHeight about 2.13; FIT_INSIDE takes 0.96, otherwise 2.13 is taken, which
			// EXACTLY then resets to 1.
			if (scaleType == ImageScaleType.EXACTLY || scaleType == ImageScaleType.EXACTLY_STRETCHED) {
				float scaleWidth = (float) targetWidth / (swap ? bitmap.getHeight() : bitmap.getWidth());
				float scaleHeight = (float) targetHeight / (swap ? bitmap.getWidth() : bitmap.getHeight());
				scale = viewScaleType == ViewScaleType.FIT_INSIDE ? Math.min(scaleWidth, scaleHeight)
						: Math.max(scaleWidth, scaleHeight);
				if (scale > 1f && scaleType == ImageScaleType.EXACTLY) {
					// EXACTLY only shrinks; EXACTLY_STRETCHED also enlarges.
					scale = 1f;
				}
			}
			if (scale == 1f && rotation == 0) {
				return bitmap;
			}
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			matrix.postRotate(rotation);
			Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			if (transformed != bitmap) {
				bitmap.recycle();
			}
			return transformed;
		}

		/** 采样率：width、height为（已按EXIF旋转的）原图尺寸 */
		private int sampleSize(int width, int height) {
			ImageScaleType scaleType = options.imageScaleType != null ? options.imageScaleType
					: ImageScaleType.IN_SAMPLE_POWER_OF_2;
			if (scaleType == ImageScaleType.NONE) {
				return 1;
			}
			boolean powerOf2 = scaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2 || scaleType == ImageScaleType.NONE_SAFE;
			int sample = 1;
			if (scaleType != ImageScaleType.NONE_SAFE) {
				float ratioWidth = (float) width / targetWidth;
				float ratioHeight = (float) height / targetHeight;
				// FIT_INSIDE shows the whole image, so the larger ratio may be sampled away; CROP only the smaller.
				float ratio = viewScaleType == ViewScaleType.FIT_INSIDE ? Math.max(ratioWidth, ratioHeight)
						: Math.min(ratioWidth, ratioHeight);
				if (powerOf2) {
					// Largest power of two not above the ratio, e.g. 4000x3000 for a 480x800
					// FIT_INSIDE view has ratio max(8.33, 3.75) = 8.33, giving 8; any other view
					// scale type uses 3.75, giving 2.
					while (sample * 2 <= ratio) {
						sample *= 2;
					}
				} else {
					// Other scale types truncate the ratio, e.g. 8.33 gives 8 and a ratio below 2
					// gives 1.
					sample = Math.max(1, (int) ratio);
				}
			}
			// Raises the sample until both sides fit 2048, e.g. NONE_SAFE on 4000x3000 goes from 1
			// to 2, giving 2000x1500.
			while (width / sample > MAX_BITMAP_SIZE || height / sample > MAX_BITMAP_SIZE) {
				sample = powerOf2 ? sample * 2 : sample + 1;
			}
			return sample;
		}

		private void putInMemoryCache(Bitmap bitmap) {
			// Removes other cached sizes of this uri first; the digits-x-digits check spares keys
			// of a longer uri, e.g. "a.png_2_480x800" for uri "a.png_2" survives when "a.png" is
			// cached.
			if (config.denyCacheImageMultipleSizesInMemory) {
				String prefix = uri + "_";
				for (String cachedKey : new ArrayList<String>(config.memoryCache.keys())) {
					if (cachedKey.startsWith(prefix) && cachedKey.substring(prefix.length()).matches("\\d+x\\d+")) {
						config.memoryCache.remove(cachedKey);
					}
				}
			}
			// The cache may refuse the bitmap, as UsingFreqLimitedMemoryCache does when it exceeds
			// the whole budget; the result is ignored and the bitmap is still displayed.
			config.memoryCache.put(key, bitmap);
		}
	}

	private static Bitmap decodeWith(File file, byte[] data, BitmapFactory.Options options) throws IOException {
		if (file == null) {
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		}
		// A new stream per call, since the bounds pass and the pixel pass each read the file from
		// the start.
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/** 读取图片EXIF中的旋转角度，读取失败为0 */
	private static int exifRotation(File file) {
		try {
			int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (Exception e) {
			// Unreadable EXIF data only means no rotation.
			return 0;
		}
	}

	private static byte[] readFully(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
	}
}
