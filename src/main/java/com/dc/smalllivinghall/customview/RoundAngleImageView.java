/*
 * Draws the image into an offscreen layer, then punches out the four corners outside a rounded
 * rectangle, so only the image is clipped.
 */
package com.dc.smalllivinghall.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dc.smalllivinghall.R;

/**
 * 圆角图片
 * 
 * 圆角的横向、纵向半径由XML属性roundWidth、roundHeight指定（尺寸值），
 * 未指定时默认为5dp。只对图片内容做圆角，背景不受影响。
 */
public class RoundAngleImageView extends ImageView {
	/** 默认圆角半径(dp) */
	private static final int DEFAULT_ROUND_DP = 5;

	/** 圆角横向半径(px) */
	private int roundWidth;
	/** 圆角纵向半径(px) */
	private int roundHeight;

	/** 擦除四角用的画笔 */
	private Paint maskPaint;
	/** 圆角矩形以外的区域 */
	private Path maskPath = new Path();
	private RectF maskRect = new RectF();

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Converts dp to px with rounding: 5 × 2.0 + 0.5 = 10.5, which becomes 10; at density 1.5,
		// 7.5 + 0.5 gives 8.
		int defaultRound = (int) (DEFAULT_ROUND_DP
				* context.getResources().getDisplayMetrics().density + 0.5f);
		roundWidth = defaultRound;
		roundHeight = defaultRound;

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.RoundAngleImageView);
			// Each attribute falls back to the dp default when it is absent from the XML.
			roundWidth = a.getDimensionPixelSize(
					R.styleable.RoundAngleImageView_roundWidth, roundWidth);
			roundHeight = a.getDimensionPixelSize(
					R.styleable.RoundAngleImageView_roundHeight, roundHeight);
			// A TypedArray must be recycled after reading.
			a.recycle();
		}

		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_OUT：画到的地方把已画的图片擦掉
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// A zero radius or an unmeasured view draws plainly, skipping the offscreen layer.
		if (roundWidth <= 0 || roundHeight <= 0 || width <= 0 || height <= 0) {
			super.onDraw(canvas);
			return;
		}

		// 图片画在单独的图层上，擦除四角时不影响下面的背景
		int saveCount = canvas.saveLayer(0, 0, width, height, null,
				Canvas.ALL_SAVE_FLAG);
		super.onDraw(canvas);

		maskRect.set(0, 0, width, height);
		maskPath.reset();
		// roundWidth and roundHeight are the x and y corner radii, so unequal values give
		// elliptical corners.
		maskPath.addRoundRect(maskRect, roundWidth, roundHeight, Path.Direction.CW);
		// 反向填充：只画圆角矩形以外的四个角
		maskPath.setFillType(Path.FillType.INVERSE_WINDING);
		canvas.drawPath(maskPath, maskPaint);

		// Restoring composites the layer, with its corners removed, back onto the canvas.
		canvas.restoreToCount(saveCount);
	}
}
