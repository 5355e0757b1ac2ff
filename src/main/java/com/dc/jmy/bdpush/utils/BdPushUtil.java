package com.dc.jmy.bdpush.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.jmy.util.PropertiesHelper;

import java.util.Properties;

/**
 * 推送绑定信息工具类
 * 保存和读取推送服务绑定返回的 userId 与 channelId，读取推送的 api_key
 */
public class BdPushUtil {

    /**
     * 绑定信息单独存放的 SharedPreferences 文件名
     * (不能用应用自己的 "com.dc.smalllivinghall" 文件，其中的 "userId" 是登录用户的id)
     */
    private static final String PREFERENCE_NAME = "com.dc.jmy.bdpush";

    /**
     * 配置文件名 (assets 下)
     */
    private static final String CONFIG_FILE = "config.properties";

    /**
     * 配置文件中推送 api key 的键名
     */
    private static final String CONFIG_KEY_API_KEY = "api_key";

    /**
     * 绑定信息的键
     */
    public enum PushValueKey {
        /**
         * 推送绑定的用户id
         */
        USER_ID,
        /**
         * 推送绑定的通道id
         */
        CHANNEL_ID
    }

    /**
     * 获取推送绑定信息
     *
     * @param context
     * @param key     要获取的值
     * @return 绑定成功前为 null
     */
    public static String get(Context context, PushValueKey key) {
        return getPreferences(context).getString(key.name(), null);
    }

    /**
     * 保存推送绑定返回的 userId 与 channelId (绑定成功时由推送接收器调用)
     *
     * @param context
     * @param userId    推送绑定的用户id
     * @param channelId 推送绑定的通道id
     */
    public static void save(Context context, String userId, String channelId) {
        getPreferences(context).edit()
                .putString(PushValueKey.USER_ID.name(), userId)
                .putString(PushValueKey.CHANNEL_ID.name(), channelId)
                .commit();
    }

    /**
     * 获取推送的 api key (assets/config.properties 中的 api_key)
     *
     * @return 没有配置时为 null
     */
    public static String getApiKey() {
        Properties props = PropertiesHelper.loadConfigAssets(CONFIG_FILE);
        String apiKey = props.getProperty(CONFIG_KEY_API_KEY);
        return apiKey == null ? null : apiKey.trim();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

}
