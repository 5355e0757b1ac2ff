/*
 * Adds pull-to-refresh and load-more gestures to ListViews by installing a touch listener that
 * compares finger-down and finger-up positions. A downward swipe past a threshold at the top
 * reports type 2, and an upward swipe at the bottom reports type 1. Each registered list keeps
 * busy flags that block repeat callbacks until the matching complete method clears them.
 * Registrations are kept per Activity in a singleton list until unregister removes them.
 */
package com.android.jmy.ioc.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 下拉刷新、上拉加载更多管理：列表到顶后下拉回调2，到底后上拉回调1，完成后由complete方法结束状态
 * 
 */
public class PullToRefreshManager {

	/** 上拉加载更多 */
	public static final int TYPE_PULL = 1;
	/** 下拉刷新 */
	public static final int TYPE_DOWN = 2;

	private static PullToRefreshManager instance;

	/**
	 * All registrations across Activities; the complete methods reset flags on every entry, not
	 * only those of one list.
	 */
	private final List<PullView> pullViews = new ArrayList<PullView>();

	/**
	 * 刷新回调
	 */
	public interface OnPullListener {
		void onPull(int type);
	}

	public static synchronized PullToRefreshManager getInstance() {
		if (instance == null) {
			instance = new PullToRefreshManager();
		}
		return instance;
	}

	/**
	 * 结束下拉刷新状态
	 */
	public void onHeaderRefreshComplete() {
		for (PullView pullView : pullViews) {
			pullView.headerRefreshing = false;
		}
	}

	/**
	 * 结束上拉加载更多状态
	 */
	public void onFooterRefreshComplete() {
		for (PullView pullView : pullViews) {
			pullView.footerRefreshing = false;
		}
	}

	/**
	 * 为列表加上下拉刷新（down）和上拉加载更多（pull）
	 */
	public void register(Activity activity, ListView listView, boolean down, boolean pull,
			OnPullListener listener) {
		PullView pullView = new PullView(activity, listView, down, pull, listener);
		// Replaces any touch listener already set on the list.
		listView.setOnTouchListener(pullView);
		pullViews.add(pullView);
	}

	/**
	 * 移除该界面的列表
	 */
	public void unregister(Activity activity) {
		// Uses an explicit iterator so entries can be removed while looping; every list of that
		// Activity is dropped.
		Iterator<PullView> it = pullViews.iterator();
		while (it.hasNext()) {
			if (it.next().activity == activity) {
				it.remove();
			}
		}
	}

	/**
	 * Per-list touch listener plus its gesture state.
	 */
	private static class PullView implements View.OnTouchListener {

		private final Activity activity;
		private final ListView listView;
		private final boolean down;
		private final boolean pull;
		private final OnPullListener listener;
		/**
		 * Set when a callback fires and cleared only by onHeaderRefreshComplete or
		 * onFooterRefreshComplete; while set, further gestures of that kind are ignored.
		 */
		private boolean headerRefreshing = false;
		private boolean footerRefreshing = false;
		private float downY;

		PullView(Activity activity, ListView listView, boolean down, boolean pull,
				OnPullListener listener) {
			this.activity = activity;
			this.listView = listView;
			this.down = down;
			this.pull = pull;
			this.listener = listener;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				float distance = event.getY() - downY;
				// Threshold is 50 dp; at density 2.0 it is 100 px. Down at y=200 and up at y=350
				// gives 150, enough for a refresh at the top.
				float threshold = 50 * v.getResources().getDisplayMetrics().density;
				// Refresh is checked first, so one gesture reports at most one type; distance is
				// negative for upward swipes.
				if (down && distance > threshold && isAtTop() && !headerRefreshing) {
					headerRefreshing = true;
					listener.onPull(TYPE_DOWN);
				} else if (pull && -distance > threshold && isAtBottom() && !footerRefreshing) {
					footerRefreshing = true;
					listener.onPull(TYPE_PULL);
				}
				break;
			default:
				break;
			}
			// Returns false so the ListView still handles the touch and scrolls normally.
			return false;
		}

		private boolean isAtTop() {
			// An empty list, or one not laid out yet, counts as at the top, so refresh still works
			// with no rows.
			if (listView.getCount() == 0 || listView.getChildCount() == 0) {
				return true;
			}
			return listView.getFirstVisiblePosition() == 0
					&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
		}

		/**
		 * An empty list is never at the bottom, so load-more cannot fire with no rows.
		 */
		private boolean isAtBottom() {
			int count = listView.getCount();
			return count > 0 && listView.getLastVisiblePosition() >= count - 1;
		}
	}
}
