/*
 * Static helpers that forward to Baidu's PushManager: they add or remove tags, start or stop the
 * push binding, open the SDK's rich-media list screen and register a custom notification style.
 * They keep no state of their own, so each call acts directly on the push service for the given
 * context. The existing note below says the notification builder must be registered before any
 * notification can be shown.
 */
package com.dc.jmy.bdpush.utils;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.dc.smalllivinghall.R;

import java.util.List;

/**
 * 推送一系列的常规方法
 */
public class PushOper {

    /**
     * 设置tag
     *
     * @param context
     * @param tags
     */
    public static void setTags(Context context, List<String> tags) {
        PushManager.setTags(context, tags);
    }

    /**
     * 删除tag
     *
     * @param context
     * @param tags
     */
    public static void delTags(Context context, List<String> tags) {
        PushManager.delTags(context, tags);
    }

    /**
     * 启动绑定
     * 方法只是绑定
     *
     * @param context
     */
    public static void startWithAk(Context context) {
        // Binds with the API-key login type, using the key returned by BdPushUtil.getApiKey().
        PushManager.startWork(context, PushConstants.LOGIN_TYPE_API_KEY, BdPushUtil.getApiKey());
    }

    /**
     * 停止绑定
     *
     * @param context
     */
    public static void stopWork(Context context) {
        // Stops only while push is enabled, so calling this on a service that is already stopped
        // does nothing.
        if (PushManager.isPushEnabled(context)) {
            PushManager.stopWork(context);
        }
    }

    /**
     * 打开推送富媒体列表界面
     *
     * @param context
     */
    public static void openRichMediaList(Activity context) {
        Intent sendIntent = new Intent();
        // The SDK activity is named by a string rather than a class reference, so a wrong name
        // fails only at runtime.
        sendIntent.setClassName(context.getBaseContext(),
                "com.baidu.android.pushservice.richmedia.MediaListActivity");
        // NEW_TASK lets the SDK activity start in its own task.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(sendIntent);
    }


    /**
     * 自定义 push 通知栏样式
     *
     * @param context
     */
    public static void setCustomNotificationBuilder(Context context) {

        /**
         * 首先提供builder，Push Server将使用builder中指定的layout，填充内容，然后弹出。
         * 注意，Push Server在弹出任何通知之前，需要使用这些builder注册，否则，通知将不会弹出
         */
        // Advanced Customization, use remote views
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(context,
                R.layout.bpush_custom_notification,
                R.id.notification_icon,
                R.id.notification_title,
                R.id.notification_text);

        // With auto-cancel, a notification is dismissed when the user taps it.
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        // Sound and vibration defaults are combined with a bitwise OR into one flags value.
        cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE);

        // The status-bar icon reuses the application's manifest icon, while the expanded layout
        // shows the ic_launcher drawable.
        cBuilder.setStatusbarIcon(context.getApplicationInfo().icon);
        cBuilder.setLayoutDrawable(R.drawable.ic_launcher);
        // Registers this style under builder id 1, so it is tied to that number.
        PushManager.setNotificationBuilder(context, 1, cBuilder);
    }

}
