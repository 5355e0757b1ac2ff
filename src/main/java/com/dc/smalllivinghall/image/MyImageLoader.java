/*
 * Wraps one shared image-loading engine behind a lazily created singleton. The first newInstance
 * call builds the engine configuration from the Activity's screen size and initializes the engine.
 * Every display or load method afterwards builds fresh options from getDefaultOptionBuilder and
 * hands the path and view to that engine. The round-image methods attach a listener whose success
 * callback swaps the loaded bitmap for a rounded copy, and one variant also reports it through a
 * Handler message.
 */
package com.dc.smalllivinghall.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.android.jmy.image.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.android.jmy.image.core.DisplayImageOptions;
import com.android.jmy.image.core.ImageLoader;
import com.android.jmy.image.core.ImageLoaderConfiguration;
import com.android.jmy.image.core.assist.FailReason;
import com.android.jmy.image.core.assist.ImageScaleType;
import com.android.jmy.image.core.assist.QueueProcessingType;
import com.android.jmy.image.core.display.FadeInBitmapDisplayer;
import com.android.jmy.image.core.download.BaseImageDownloader;
import com.android.jmy.image.core.listener.ImageLoadingListener;
import com.android.jmy.util.BitmapHelper;
import com.dc.smalllivinghall.common.MeasureManager;

// 使用单例模式，避免重复初始化
public class MyImageLoader {
    /**
     * Set by the first newInstance call and never cleared, so only the Activity passed on that
     * call shapes the configuration.
     */
    private static MyImageLoader instance = null; // 单例句柄
    private ImageLoader imgLoader = null;

    /**
     * Private so that only newInstance can create it; because the config is built and init is
     * called here, any MyImageLoader handed out already has an initialized engine.
     */
    @SuppressWarnings("deprecation")
    private MyImageLoader(Activity context) {
        // The screen width and height become the largest size kept for decoded images in memory.
        MeasureManager mm = new MeasureManager(context);
        // Three worker threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3, below normal priority;
        // LIFO serves the most recently requested image first. The cache limit is 5 * 1024 * 1024
        // = 5,242,880 bytes and memoryCacheSize gets 2 * 1024 * 1024 = 2,097,152 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context).memoryCacheExtraOptions(mm.getScreenWidth(), mm.getScreenHeight()) // 屏幕尺寸
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(5 * 1024 * 1024)) // 内存缓存5M
                .memoryCacheSize(2 * 1024 * 1024) // 内存缓存预留2M
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple()) // 默认使用createSimple()
                .imageDownloader(new BaseImageDownloader(context, 5000, 10000))
                .writeDebugLogs()
                .build();
        // init has to run before any displayImage call, and the constructor guarantees that order.
        imgLoader = ImageLoader.getInstance();
        imgLoader.init(config);
    }

    public ImageLoader getImgLoader() {
        return imgLoader;
    }

    /**
     * Returns a new Builder on each call, so a caller can add options such as a loading
     * placeholder without changing what other calls get.
     */
    public DisplayImageOptions.Builder getDefaultOptionBuilder() {
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(100));
        return optionsBuilder;
    }

    /**
     * Creates the instance only when none exists; later calls return it and ignore their context
     * argument.
     */
    public static MyImageLoader newInstance(Activity context) {
        if (instance == null) {
            instance = new MyImageLoader(context);
        }
        return instance;
    }

    /** 显示网络或本地图片 */
    public void displayImg(String imgPath, ImageView imageView) {
        DisplayImageOptions options = getDefaultOptionBuilder().build();
        imgLoader.displayImage(imgPath, imageView, options);
    }

    /** 显示网络或本地图片 */
    public void displayImg(String imgPath, ImageView imageView, int defaultImgRes) {
        DisplayImageOptions options;
        // -1 means no placeholder, giving the same options as the two-argument displayImg; any
        // other value is shown while loading.
        if (defaultImgRes != -1) {
            options = getDefaultOptionBuilder().showImageOnLoading(defaultImgRes).build();
        } else {
            options = getDefaultOptionBuilder().build();
        }
        imgLoader.displayImage(imgPath, imageView, options);
    }

    /**需要设置回调接口时使用此方法*/
    public void loadImage(String imagePath, ImageView imageView, ImageLoadingListener listener) {
        DisplayImageOptions options = getDefaultOptionBuilder().build();
        imgLoader.displayImage(imagePath, imageView, options, listener);
    }
    /**
     * defaultImg is always passed to showImageOnLoading; there is no -1 check here.
     */
    public void loadImage(String imagePath, ImageView imageView, int defaultImg, ImageLoadingListener listener) {
        DisplayImageOptions options = getDefaultOptionBuilder().showImageOnLoading(defaultImg).build();
        imgLoader.displayImage(imagePath, imageView, options, listener);
    }

    /** 显示圆形图片，所有的图片都可以显示成圆形*/
    public void displayImgAsRound(String imgPath, ImageView imageView) {
        ImageLoadingListener listener = new BaseImageLoadingListener() {
            @Override
            public void onComplete(String imageUri, ImageView imageView, Bitmap loadedImage) {
                // Runs only on a successful load; the rounded copy replaces whatever the view was
                // showing.
                Bitmap roundImg = BitmapHelper.toRoundBitmap(loadedImage);
                imageView.setImageBitmap(roundImg);
            }
        };
        loadImage(imgPath, imageView, listener);
    }

    /** 显示圆形图片，所有的图片都可以显示成圆形
     * 完成后发送消息，arg1为图片路径的哈希值*/
    public void displayImgAsRound(final String imgPath, ImageView imageView, final Handler callBack) {
        ImageLoadingListener listener = new BaseImageLoadingListener() {
            @Override
            public void onComplete(String imageUri, ImageView imageView, Bitmap loadedImage) {
                Bitmap roundImg = BitmapHelper.toRoundBitmap(loadedImage);
                imageView.setImageBitmap(roundImg);
                // callBack must not be null, because it is used inside this callback. obj carries
                // the rounded bitmap and arg1 carries imgPath.hashCode(), so a Handler serving
                // several images can match the result; for the path "a", arg1 is 97. Different
                // paths can share a hash.
                Message msg = callBack.obtainMessage();
                msg.obj = roundImg;
                msg.arg1 = imgPath.hashCode();
                msg.sendToTarget();
            }
        };
        loadImage(imgPath, imageView, listener);
    }
    /**获取本地缓存图片路径，目前总是返回null*/
    public String getLocalImgByUrl(String url) {
        return null;
    }

    /**加载图片监听器
     * 只需要重写onComplete方法，此为成功获取图片时的回调*/
    private abstract class BaseImageLoadingListener implements ImageLoadingListener {

        /**
         * Start, failure and cancel do nothing, so a failed load sends no Handler message and
         * applies no rounding.
         */
        @Override
        public void onLoadingStarted(String imageUri, View view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, View view,
                                    FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            // The cast holds for every caller here, since each one passes an ImageView to
            // displayImage.
            onComplete(imageUri, (ImageView) view, loadedImage);
        }

        public abstract void onComplete (String imageUri, ImageView imageView, Bitmap loadedImage);

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }

    }
}
