/*
 * Stand-in for this project: the push SDK's custom notification builder
 * (com.baidu.android.pushservice), with only the constructor and setters PushOper calls.
 * The stand-in draws no notifications; it keeps what it was given.
 */
package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Describes how a notification is drawn: a layout with an icon, a title and a text view.
 */
public class CustomPushNotificationBuilder {

    private final int layoutId;
    private final int iconViewId;
    private final int titleViewId;
    private final int textViewId;
    private int notificationFlags;
    private int notificationDefaults;
    private int statusbarIcon;
    private int layoutDrawable;

    /**
     * @param context     the caller's context (not kept)
     * @param layoutId    layout of the notification
     * @param iconViewId  id of the icon view in that layout
     * @param titleViewId id of the title view in that layout
     * @param textViewId  id of the text view in that layout
     */
    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId,
            int titleViewId, int textViewId) {
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }

    /** @param flags {@code android.app.Notification} flags, e.g. FLAG_AUTO_CANCEL */
    public void setNotificationFlags(int flags) {
        this.notificationFlags = flags;
    }

    /** @param defaults {@code android.app.Notification} defaults, e.g. DEFAULT_SOUND */
    public void setNotificationDefaults(int defaults) {
        this.notificationDefaults = defaults;
    }

    /** @param iconId drawable shown in the status bar */
    public void setStatusbarIcon(int iconId) {
        this.statusbarIcon = iconId;
    }

    /** @param drawableId drawable shown in the layout's icon view */
    public void setLayoutDrawable(int drawableId) {
        this.layoutDrawable = drawableId;
    }
}
