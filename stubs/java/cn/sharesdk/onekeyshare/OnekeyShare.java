/*
 * Stand-in for this project: the share SDK's one-key share panel (cn.sharesdk.onekeyshare), with
 * only the setters and show(Context) that ShareUtil calls. It shows no panel and reaches no
 * platform: show reports completion to the callback, on the main thread.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Collects what to share, then shares it.
 */
public class OnekeyShare {

    /** Name of the platform the stand-in reports the share went to. */
    public static final String STAND_IN_PLATFORM = "StandIn";

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String siteUrl;
    private boolean ssoDisabled;
    private PlatformActionListener callback;

    /** Authorizes through web pages instead of installed clients. */
    public void disableSSOWhenAuthorize() {
        this.ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * @param callback told of the share's result; may be null
     */
    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Shares. The stand-in reports completion to the callback (a platform and an empty answer),
     * posted to the main thread, so it arrives after this returns.
     *
     * @param context the caller's context
     */
    public void show(Context context) {
        final PlatformActionListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(new Platform(STAND_IN_PLATFORM), Platform.ACTION_SHARE,
                        new HashMap<String, Object>());
            }
        });
    }
}
