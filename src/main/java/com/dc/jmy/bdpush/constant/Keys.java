/*
 * Shared string constants for Baidu push messages: payload field names, the values the type field
 * can take, and the API credentials.
 */
package com.dc.jmy.bdpush.constant;

/**
 * 百度推送 常用的 KEY
 */
public class Keys {
    public static final String KEY_DATA = "data";
    public static final String KEY_TYPE = "type";


    public static final String TYPE_UPDATE = "update";


    public static final String TYPE_LINK = "link";

    /**
     * The value is compared exactly as written, so senders must use this same spelling.
     */
    public static final String TYPE_MEDIA_DATA = "mdeia_data";


    /**
     * !!! 注意 !!! 这个AK必须换成开发者自己的
     */
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

}
