/*
 * Stand-in for this project: the push SDK's application initializer (com.baidu.frontia),
 * written from what MyApplication calls. The push SDK itself cannot be had here.
 */
package com.baidu.frontia;

import android.content.Context;

/**
 * Push SDK initialization.
 */
public class FrontiaApplication {

    /**
     * Initializes the push SDK for the application. The stand-in needs no set-up, so this does
     * nothing; binding happens in {@link com.baidu.android.pushservice.PushManager#startWork}.
     *
     * @param context the application context (not kept)
     */
    public static void initFrontiaApplication(Context context) {
    }
}
