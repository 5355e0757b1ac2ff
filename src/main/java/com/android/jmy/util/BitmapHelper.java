/*
 * Drawing helpers. One crops a bitmap to a centered circle by masking with a circle, and the other
 * rasterizes a drawable at its natural size, then scales it to a requested size.
 */
package com.android.jmy.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 图片帮助类
 * 
 */
public class BitmapHelper {

	/**
	 * 裁成圆形图片（取中间的正方形）
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The circle's diameter is the shorter side; for 200x100 the size is 100.
		int size = Math.min(width, height);
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps source pixels only where the circle is already drawn, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// Centers the square crop: for 200x100, left = 50 and top = 0, so the source rect is (50,
		// 0, 150, 100).
		int left = (width - size) / 2;
		int top = (height - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size),
				new Rect(0, 0, size, size), paint);
		return output;
	}

	/**
	 * 把Drawable缩放到指定宽高
	 */
	public static Drawable zoomDrawable(Drawable drawable, int width, int height) {
		// Intrinsic sizes can be -1 (for example on color drawables); clamping to 1 keeps
		// createBitmap from failing on a zero or negative size.
		int w = Math.max(drawable.getIntrinsicWidth(), 1);
		int h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap oldBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(oldBitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		// Target sizes are clamped to at least 1 for the same reason; true asks for filtered
		// scaling.
		Bitmap newBitmap = Bitmap.createScaledBitmap(oldBitmap, Math.max(width, 1),
				Math.max(height, 1), true);
		return new BitmapDrawable(null, newBitmap);
	}
}
