package com.android.jmy.image.core.assist;

/** 图片缩放类型 */
public enum ImageScaleType {

	/** 不缩放 */
	NONE,
	/** 可能的话不缩放，否则缩放 */
	NONE_SAFE,
	
	/** 将图片作为采样为最小尺寸的图片 */
	IN_SAMPLE_POWER_OF_2,
	IN_SAMPLE_INT,
	/** 精确按照指定的宽高缩放 */
	EXACTLY, EXACTLY_STRETCHED
}
