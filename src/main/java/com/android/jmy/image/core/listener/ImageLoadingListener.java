package com.android.jmy.image.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.android.jmy.image.core.assist.FailReason;

/** 图片加载监听器，所有回调都在主线程执行 */
public interface ImageLoadingListener {
	/** 开始加载 */
	void onLoadingStarted(String imageUri, View view);

	/** 加载失败 */
	void onLoadingFailed(String imageUri, View view, FailReason failReason);

	/** 加载成功，view为显示图片的ImageView */
	void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

	/** 加载被取消（视图已被用于显示其他图片） */
	void onLoadingCancelled(String imageUri, View view);
}
