package com.dc.smalllivinghall.common;

import android.widget.BaseAdapter;
import android.widget.Toast;

import com.android.jmy.ioc.view.PullToRefreshManager;
import com.dc.smalllivinghall.R;
import com.dc.smalllivinghall.base.BaseActivity;
import com.dc.smalllivinghall.net.NetCallBack;

import java.util.LinkedHashMap;
import java.util.List;

public class PagerManager {


	private int start = 0;
	private int limit = 30;

	private boolean isPullToLoad = false;
	private boolean isDownToLoad = false;
	private boolean isFirst = false;
	private boolean isOver = false;

	private BaseActivity context = null;

	public PagerManager(BaseActivity context) {
		this.context = context;
	}

	public PagerManager(BaseActivity context, int limit) {
		this.context = context;
		this.limit = limit;
	}

	public <T> T sort(List<T> collect) {
		return null;
	}

	public <T> T sort(String url, List<T> collect) {
		return null;
	}

	public void first(String url, LinkedHashMap<String, String> params,
			NetCallBack netCallBack, Class<?> classz) {
		start = 0;
		isFirst = true;
		isOver = false;
		if (params == null) {
			params = new LinkedHashMap<String, String>();
		}
		params.put("start", start + "");
		params.put("limit", limit + "");
		context.request(url, params, netCallBack, classz);
	}

	public void refresh(String url, LinkedHashMap<String, String> params,
			NetCallBack netCallBack, Class<?> classz) {
		start = 0;
		isDownToLoad = true;
		isOver = false;
		if (params == null) {
			params = new LinkedHashMap<String, String>();
		}
		params.put("start", start + "");
		params.put("limit", limit + "");
		context.request(url, params, netCallBack, classz, false);
	}

	public void nextPage(String url, LinkedHashMap<String, String> params,
			NetCallBack netCallBack, Class<?> classz) {
		if (isOver) {
			Toast.makeText(context, context.getString(R.string.data_over),
					Toast.LENGTH_SHORT).show();
			PullToRefreshManager.getInstance().onFooterRefreshComplete();
		} else {
			isPullToLoad = true;
			if (params == null) {
				params = new LinkedHashMap<String, String>();
			}
			params.put("start", start + "");
			params.put("limit", limit + "");
			context.request(url, params, netCallBack, classz, false);
		}
	}

	public <T> T finish(List<T> collect, List<T> temp, BaseAdapter adapter) {
		if (temp != null) {
			for (int index = temp.size() - 1; index >= 0; index--) {
				T t = temp.get(index);
				if (collect.contains(t)) {
					temp.remove(index);
				}
			}
			if (isDownToLoad) {
				isDownToLoad = false;
				PullToRefreshManager.getInstance().onHeaderRefreshComplete();
				collect.clear();
			} else if (isPullToLoad) {
				isPullToLoad = false;
				PullToRefreshManager.getInstance().onFooterRefreshComplete();
			} else if (isFirst) {
				isFirst = false;
				collect.clear();
			}
			if (temp.size() < limit) {
				isOver = true;
			}
			collect.addAll(temp);
			sort(collect);
			start = collect.size() + 1;
			adapter.notifyDataSetChanged();
			return null;
		}
		return null;
	}

	public <T> T finish(String url, List<T> collect, List<T> temp,
			BaseAdapter adapter) {
		if (temp != null) {
			for (int index = temp.size() - 1; index >= 0; index--) {
				T t = temp.get(index);
				if (collect.contains(t)) {
					temp.remove(index);
				}
			}
			if (isDownToLoad) {
				isDownToLoad = false;
				PullToRefreshManager.getInstance().onHeaderRefreshComplete();
				collect.clear();
			} else if (isPullToLoad) {
				isPullToLoad = false;
				PullToRefreshManager.getInstance().onFooterRefreshComplete();
			} else if (isFirst) {
				isFirst = false;
				collect.clear();
			}
			if (temp.size() < limit) {
				isOver = true;
			}
			collect.addAll(temp);
			sort(url, collect);
			start = collect.size() + 1;
			adapter.notifyDataSetChanged();
			return null;
		}
		return null;
	}

	public <T> T add(List<T> collect, T t, BaseAdapter adapter) {
		collect.add(t);
		start = collect.size() + 1;
		adapter.notifyDataSetChanged();
		return null;
	}

	public <T> T addFirst(List<T> collect, T t, BaseAdapter adapter) {
		collect.add(0, t);
		start = collect.size() + 1;
		adapter.notifyDataSetChanged();
		return null;
	}

	public <T> T remove(List<T> collect, T t, BaseAdapter adapter) {
		collect.remove(t);
		start = collect.size() + 1;
		adapter.notifyDataSetChanged();
		return null;
	}

}
