/*
 * Process-wide entry point that holds the Application, a Logger and fixed design dimensions (720 x
 * 1280) behind a lazily created singleton. init must run first; helpers such as PropertiesHelper
 * and SharedPreferencesHelper read the Application from here. After init, each Activity is scanned
 * by reflection the first time it starts. Every ListView field marked @InjectView is registered
 * with PullToRefreshManager. Its gestures call the Activity's @InjectPullRefresh method with a
 * type of 1 or 2. Destroying the Activity drops it from the injected list and unregisters its
 * lists.
 */
package com.android.jmy.ioc.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.widget.ListView;

import com.android.jmy.ioc.inject.InjectPullRefresh;
import com.android.jmy.ioc.inject.InjectView;
import com.android.jmy.ioc.view.PullToRefreshManager;
import com.android.jmy.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 框架入口：保存Application、日志与设计尺寸，并为Activity中标注的列表注入下拉刷新/上拉加载
 * 
 */
public class Ioc {

	/** 设计稿宽度 */
	private static final int MODE_WIDTH = 720;
	/** 设计稿高度 */
	private static final int MODE_HEIGHT = 1280;

	/**
	 * Created on first getIoc call; synchronized so concurrent first calls share one instance.
	 */
	private static Ioc ioc;

	private Application application;
	private Logger logger = new Logger("jmy");
	/**
	 * Activities already scanned, so a stop/start cycle does not register the same lists twice;
	 * entries leave on destroy.
	 */
	private final List<Activity> injected = new ArrayList<Activity>();

	public static synchronized Ioc getIoc() {
		if (ioc == null) {
			ioc = new Ioc();
		}
		return ioc;
	}

	/**
	 * 初始化，在Application.onCreate中调用
	 */
	public void init(Application app) {
		// Until init runs, getApplication returns null and the logger keeps the "jmy" tag;
		// afterwards the tag is the package name.
		this.application = app;
		this.logger = new Logger(app.getPackageName());
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			// Injection waits for start because the Activity's fields are assigned during
			// onCreate, so scanning then sees the views.
			@Override
			public void onActivityStarted(Activity activity) {
				// onCreate已执行完，列表已找到
				if (!injected.contains(activity)) {
					injected.add(activity);
					inject(activity);
				}
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			// Removing the Activity here also lets a new instance of the same Activity class be
			// scanned again.
			@Override
			public void onActivityDestroyed(Activity activity) {
				injected.remove(activity);
				PullToRefreshManager.getInstance().unregister(activity);
			}
		});
	}

	/**
	 * 为@InjectView标注的列表加上刷新手势，手势触发时调用@InjectPullRefresh标注的方法
	 */
	private void inject(final Activity activity) {
		Method method = null;
		List<Field> fields = new ArrayList<Field>();
		// Walks from the concrete class up to, but not including, Activity, so annotated members
		// declared in app base classes are found too.
		for (Class<?> clazz = activity.getClass(); clazz != null && clazz != Activity.class; clazz = clazz
				.getSuperclass()) {
			for (Method m : clazz.getDeclaredMethods()) {
				// Only the first annotated method met is kept; subclasses are visited before
				// superclasses, so a subclass method takes precedence.
				if (method == null && m.isAnnotationPresent(InjectPullRefresh.class)) {
					method = m;
				}
			}
			for (Field f : clazz.getDeclaredFields()) {
				if (f.isAnnotationPresent(InjectView.class)) {
					fields.add(f);
				}
			}
		}
		// Without a callback method no list is registered, even if fields carry @InjectView.
		if (method == null) {
			return;
		}
		final Method callBack = method;
		callBack.setAccessible(true);
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				Object view = field.get(activity);
				// Fields that are null or not a ListView are skipped; any reflection failure is
				// logged and the next field is tried.
				if (view instanceof ListView) {
					InjectView inject = field.getAnnotation(InjectView.class);
					PullToRefreshManager.getInstance().register(activity, (ListView) view,
							inject.down(), inject.pull(), new PullToRefreshManager.OnPullListener() {
								@Override
								public void onPull(int type) {
									try {
										// The method is invoked with the int type from
										// PullToRefreshManager, 1 for load more and 2 for refresh,
										// so it must take exactly one int parameter.
										callBack.invoke(activity, type);
									} catch (Exception e) {
										logger.e(e);
									}
								}
							});
				}
			} catch (Exception e) {
				logger.e(e);
			}
		}
	}

	public Application getApplication() {
		return application;
	}

	public Logger getLogger() {
		return logger;
	}

	public int getModeWidth() {
		return MODE_WIDTH;
	}

	public int getModeHeight() {
		return MODE_HEIGHT;
	}
}
