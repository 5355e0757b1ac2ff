/*
 * Stand-in for this project: the push SDK's base message receiver (com.baidu.frontia.api).
 * The app's push receiver extends it and is declared in the manifest with the two actions below.
 * PushManager.startWork delivers the bind result to it; a message reaches it only when something
 * (a test) sends it an Intent with ACTION_MESSAGE. The actions and extra names are the stand-in's own.
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns the push service's broadcasts into callbacks: {@link #ACTION_BIND} into
 * {@link #onBind}, {@link #ACTION_MESSAGE} into {@link #onMessage}. Other actions are ignored.
 */
public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

    /** Result of a bind started by {@code PushManager.startWork}. */
    public static final String ACTION_BIND = "com.baidu.android.pushservice.standin.action.BIND";

    /** A pushed message (pass-through message with optional custom content). */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.standin.action.MESSAGE";

    /** int: 0 when the bind succeeded. */
    public static final String EXTRA_ERROR_CODE = "error_code";
    /** String: the application id the bind was made for. */
    public static final String EXTRA_APP_ID = "app_id";
    /** String: the bound user id. */
    public static final String EXTRA_USER_ID = "user_id";
    /** String: the bound channel id. */
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    /** String: id of the bind request. */
    public static final String EXTRA_REQUEST_ID = "request_id";
    /** String: the message text. */
    public static final String EXTRA_MESSAGE = "message";
    /** String: the message's custom content (JSON text), may be absent. */
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_BIND.equals(action)) {
            onBind(context,
                    intent.getIntExtra(EXTRA_ERROR_CODE, -1),
                    intent.getStringExtra(EXTRA_APP_ID),
                    intent.getStringExtra(EXTRA_USER_ID),
                    intent.getStringExtra(EXTRA_CHANNEL_ID),
                    intent.getStringExtra(EXTRA_REQUEST_ID));
        } else if (ACTION_MESSAGE.equals(action)) {
            onMessage(context,
                    intent.getStringExtra(EXTRA_MESSAGE),
                    intent.getStringExtra(EXTRA_CUSTOM_CONTENT));
        }
    }

    /**
     * Result of a bind.
     *
     * @param context   the receiving context
     * @param errorCode 0 on success
     * @param appid     application id
     * @param userId    bound user id (null on failure)
     * @param channelId bound channel id (null on failure)
     * @param requestId id of the bind request
     */
    public abstract void onBind(Context context, int errorCode, String appid, String userId,
            String channelId, String requestId);

    /**
     * A pushed message.
     *
     * @param context             the receiving context
     * @param message             message text
     * @param customContentString custom content (JSON text), or null
     */
    public abstract void onMessage(Context context, String message, String customContentString);
}
