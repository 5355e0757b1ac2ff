/*
 * Page transition effects for ViewPager.
 */
package com.android.jmy.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager切换效果
 * 
 */
public class ViewPagerEffect {

	/**
	 * 景深效果：左移的页保持原样，右侧进入的页淡入并由小变大
	 */
	public static class DepthPageTransformer implements ViewPager.PageTransformer {

		/**
		 * The smallest scale, reached by a page entering from one full width away.
		 */
		private static final float MIN_SCALE = 0.75f;

		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			// Pages more than one width away are hidden.
			if (position < -1 || position > 1) {
				view.setAlpha(0);
			} else if (position <= 0) {
				view.setAlpha(1);
				view.setTranslationX(0);
				view.setScaleX(1);
				view.setScaleY(1);
			} else {
				view.setAlpha(1 - position);
				// Cancels the normal slide so the entering page stays in place. At 0.5 it has
				// alpha 0.5, is offset by minus half a width and has scale 0.75 + 0.25 * 0.5 =
				// 0.875.
				view.setTranslationX(pageWidth * -position);
				float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
			}
		}
	}
}
