/*
 * Maps an ImageView scale type to one of two fitting rules. Fit types and CENTER_INSIDE keep the
 * image inside the view, while every other type, including MATRIX, crops.
 */
package com.android.jmy.image.core.assist;

import android.widget.ImageView;

/** 适应目标视图 */
public enum ViewScaleType {
	/**
	 * 如果设置了，那么目标视图缩放类型被调用
	 * 保证图片宽高不大于目标视图的宽高
	 */
	FIT_INSIDE,
	/**
	 * 如果设置了，那么目标视图缩放类型被调用
	 *图片高宽不小于目标视图尺寸
	 */
	CROP;

	/**从一个指定的ImageView隐式获取{@link ViewScaleType} */
	public static ViewScaleType fromImageView(ImageView imageView) {
		switch (imageView.getScaleType()) {
		case FIT_CENTER:
		case FIT_XY:
		case FIT_START:
		case FIT_END:
		case CENTER_INSIDE:
			return FIT_INSIDE;
		case CENTER:
		case CENTER_CROP:
		case MATRIX:
		default:
			return CROP;
		}
	}
}
