/*
 * Stand-in for this project: constants of the push SDK (com.baidu.android.pushservice), with only
 * what the app reads. Values are the stand-in's own.
 */
package com.baidu.android.pushservice;

/**
 * Constants passed to {@link PushManager}.
 */
public class PushConstants {

    /** Login type for {@link PushManager#startWork}: the third argument is an API key. */
    public static final int LOGIN_TYPE_API_KEY = 0;

    private PushConstants() {
    }
}
