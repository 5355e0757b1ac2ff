/*
 * Stand-in for this project: the push SDK's entry point (com.baidu.android.pushservice), with only
 * what PushOper calls. There is no push server: startWork binds at once, handing a user id and a
 * channel id derived from the api key and the app's package to the app's push receiver (the
 * subclass of FrontiaPushMessageReceiver declared in the manifest), as the real service does.
 * Messages are not produced here; something (a test) delivers them to that receiver.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Starts and stops the push service, keeps tags and notification builders.
 */
public class PushManager {

    /** Error code of a bind made without an api key or with another login type (stand-in's own). */
    private static final int BIND_ERROR_NO_API_KEY = 1;

    /** Preferences file of the stand-in (not the app's own). */
    private static final String PREFS = "push_service_stand_in";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_TAGS = "tags";

    private static final Map<Integer, CustomPushNotificationBuilder> BUILDERS =
            new HashMap<Integer, CustomPushNotificationBuilder>();

    private static int requestSeq;

    private PushManager() {
    }

    /**
     * Starts the push service and binds. The bind result reaches the app's push receiver through
     * {@link FrontiaPushMessageReceiver#ACTION_BIND}, on the main thread, after this returns.
     * The user id and channel id depend only on the api key and the package name, so the same
     * app with the same key gets the same ids every time.
     *
     * @param context   any context of the app
     * @param loginType {@link PushConstants#LOGIN_TYPE_API_KEY}
     * @param apiKey    the app's api key
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        prefs(context).edit().putBoolean(KEY_ENABLED, true).commit();

        String pkg = context.getPackageName();
        Intent bind = new Intent(FrontiaPushMessageReceiver.ACTION_BIND);
        bind.putExtra(FrontiaPushMessageReceiver.EXTRA_REQUEST_ID, nextRequestId());
        if (loginType != PushConstants.LOGIN_TYPE_API_KEY || apiKey == null
                || apiKey.trim().length() == 0) {
            bind.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, BIND_ERROR_NO_API_KEY);
        } else {
            String key = apiKey.trim();
            bind.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, 0);
            bind.putExtra(FrontiaPushMessageReceiver.EXTRA_APP_ID, digits("app", key, pkg, 10));
            bind.putExtra(FrontiaPushMessageReceiver.EXTRA_USER_ID, digits("user", key, pkg, 18));
            bind.putExtra(FrontiaPushMessageReceiver.EXTRA_CHANNEL_ID,
                    digits("channel", key, pkg, 19));
        }
        deliver(context, bind);
    }

    /**
     * Stops the push service. Afterwards {@link #isPushEnabled(Context)} answers false.
     */
    public static void stopWork(Context context) {
        prefs(context).edit().putBoolean(KEY_ENABLED, false).commit();
    }

    /**
     * @return true between {@link #startWork} and {@link #stopWork}
     */
    public static boolean isPushEnabled(Context context) {
        return prefs(context).getBoolean(KEY_ENABLED, false);
    }

    /**
     * Adds tags to this app's binding. The stand-in keeps them and reports nothing.
     */
    public static void setTags(Context context, List<String> tags) {
        Set<String> all = new HashSet<String>(prefs(context).getStringSet(KEY_TAGS,
                new HashSet<String>()));
        if (tags != null) {
            all.addAll(tags);
        }
        prefs(context).edit().putStringSet(KEY_TAGS, all).commit();
    }

    /**
     * Removes tags from this app's binding. The stand-in reports nothing.
     */
    public static void delTags(Context context, List<String> tags) {
        Set<String> all = new HashSet<String>(prefs(context).getStringSet(KEY_TAGS,
                new HashSet<String>()));
        if (tags != null) {
            all.removeAll(tags);
        }
        prefs(context).edit().putStringSet(KEY_TAGS, all).commit();
    }

    /**
     * Registers a notification builder under an id. The stand-in draws no notifications.
     */
    public static void setNotificationBuilder(Context context, int id,
            CustomPushNotificationBuilder builder) {
        synchronized (BUILDERS) {
            BUILDERS.put(id, builder);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static synchronized String nextRequestId() {
        requestSeq++;
        return System.currentTimeMillis() + "-" + requestSeq;
    }

    /**
     * Sends the intent to each receiver of the app that handles its action and extends
     * {@link FrontiaPushMessageReceiver}, by explicit broadcast. When the package manager knows
     * none (no manifest entry), the intent goes to the app's package, which reaches receivers
     * registered at run time.
     */
    private static void deliver(Context context, Intent intent) {
        String pkg = context.getPackageName();
        Intent query = new Intent(intent.getAction());
        query.setPackage(pkg);
        List<ResolveInfo> infos = null;
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            infos = pm.queryBroadcastReceivers(query, 0);
        }
        int sent = 0;
        if (infos != null) {
            for (ResolveInfo info : infos) {
                if (info.activityInfo == null || !isPushReceiver(context, info.activityInfo.name)) {
                    continue;
                }
                Intent explicit = new Intent(intent);
                explicit.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                context.sendBroadcast(explicit);
                sent++;
            }
        }
        if (sent == 0) {
            Intent toPackage = new Intent(intent);
            toPackage.setPackage(pkg);
            context.sendBroadcast(toPackage);
        }
    }

    private static boolean isPushReceiver(Context context, String className) {
        try {
            Class<?> cls = Class.forName(className, false, context.getClassLoader());
            return FrontiaPushMessageReceiver.class.isAssignableFrom(cls);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A stable string of decimal digits made from a SHA-256 hash of the parts.
     */
    private static String digits(String kind, String apiKey, String pkg, int length) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] hash = md.digest((kind + "\n" + apiKey + "\n" + pkg).getBytes("UTF-8"));
            String s = new BigInteger(1, hash).toString();
            // First digit 1-9 so the id never starts with 0.
            int first = 1 + (hash[0] & 0xff) % 9;
            return first + s.substring(s.length() - (length - 1));
        } catch (Exception e) {
            // SHA-256 and UTF-8 are always present.
            throw new IllegalStateException(e);
        }
    }
}
