/*
 * Stand-in for this project: the share SDK's entry point (cn.sharesdk.framework), with only what
 * ShareUtil calls. The share SDK itself cannot be had here.
 */
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Share SDK initialization.
 */
public class ShareSDK {

    /**
     * Initializes the share SDK. The stand-in needs no set-up, so this does nothing.
     *
     * @param context the caller's context (not kept)
     */
    public static void initSDK(Context context) {
    }
}
