/*
 * Reports the vertical scroll offset of this ScrollView to one OnScrollListener, both while a
 * finger is down and during the fling after release. onTouchEvent reports the offset on each touch
 * event and, on ACTION_UP, posts a message to the handler. The handler then re-reads getScrollY
 * every 5 ms, reposting itself while the offset keeps changing and reporting each reading.
 * lastScrollY is shared by both paths. When a gesture detector is set, onInterceptTouchEvent
 * intercepts only if both the ScrollView and the detector agree.
 */
package com.dc.smalllivinghall.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的ScrollView
 */
public class  FloatScrollView extends ScrollView {
	/**
	 * 是否可以滚动
	 */
	private boolean canScroll;
	/**
	 * 滑动监听器
	 */
	private OnScrollListener onScrollListener;
	/**
	 * 手势探测器
	 */
	private GestureDetector mGestureDetector;
	/**
	 * 触摸事件监听器
	 */
	public View.OnTouchListener mGestureListener;
	/**
	 * 记录上次的滚动位置信息
	 */
	private int lastScrollY;
	/**
	 * 抬起手指后不断比较滚动位置，直到位置不再变化
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Example after release: readings 120, 180, 200, 200. Each change reposts a 5 ms check.
		// The first unchanged reading (200) stops the loop but is still reported, so the listener
		// also gets the resting offset.
		public void handleMessage(Message msg) {
			int scrollY = getScrollY();
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}
			if (onScrollListener != null) {
				onScrollListener.onScroll(scrollY);
			}
		};
	};
	
	public FloatScrollView(Context context) {
		super(context, null);

	}

	public FloatScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public FloatScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置滚动接口
	 * @param onScrollListener
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}
	
	/* 
	 * 触摸时通知当前滚动位置，抬起后继续跟踪惯性滚动
	 */
	@Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(onScrollListener!=null){  
        	lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);  
        }  
        switch(ev.getAction()){  
        case MotionEvent.ACTION_UP:  
            // The first check runs 20 ms later, after super.onTouchEvent below has handled the
            // release and started any fling.
            handler.sendMessageDelayed(handler.obtainMessage(), 20);
        }  
        return super.onTouchEvent(ev);
	}
	
	/* 
	 * 抬起时重置滚动标记；设置了手势探测器时需两者都同意才拦截
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			canScroll = true;
		}
		if (mGestureDetector == null) {
			return super.onInterceptTouchEvent(ev);
		}
		// Because of &&, the detector sees an event only when the ScrollView itself would
		// intercept it.
		return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
	}
	
	/**
	 * The direction test runs only while canScroll is true, so once a drag is more horizontal than
	 * vertical, it stays locked out until ACTION_UP. For example, distanceX 8 and distanceY 3 sets
	 * canScroll to false.
	 */
	public class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (canScroll) {
				if (Math.abs(distanceY) >= Math.abs(distanceX)) {
					canScroll = true;
				} else {
					canScroll = false;
				}
			}
			return canScroll;
		}
	}

	/**
	 * 滚动监听
	 * 
	 */
	public interface OnScrollListener {
		/**
		 * 滚动距离
		 * 
		 * @param top
		 */
		public void onScroll(int top);
	}
}
