/*
 * Shows a bitmap on an ImageView and animates the view's alpha from transparent to opaque on a
 * decelerating curve.
 */
package com.android.jmy.image.core.display;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/** 以淡入动画显示图片 */
public class FadeInBitmapDisplayer {

	private final int durationMillis;

	/** durationMillis为淡入动画时长（毫秒） */
	public FadeInBitmapDisplayer(int durationMillis) {
		this.durationMillis = durationMillis;
	}

	/** 在主线程中把图片设置到视图上并淡入 */
	public void display(Bitmap bitmap, ImageView imageView) {
		// The bitmap is set before the animation starts so the new image is what fades in.
		imageView.setImageBitmap(bitmap);
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(durationMillis);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		imageView.startAnimation(fadeIn);
	}
}
