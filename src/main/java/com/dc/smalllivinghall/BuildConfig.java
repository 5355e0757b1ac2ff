package com.dc.smalllivinghall;

final public class BuildConfig {
	final public static boolean DEBUG = true;
}
