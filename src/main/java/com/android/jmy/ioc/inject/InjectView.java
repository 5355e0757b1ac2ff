package com.android.jmy.ioc.inject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注Activity中的列表：down为下拉刷新，pull为上拉加载更多
 * 
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface InjectView {

	/** 是否可下拉刷新 */
	boolean down() default false;

	/** 是否可上拉加载更多 */
	boolean pull() default false;
}
