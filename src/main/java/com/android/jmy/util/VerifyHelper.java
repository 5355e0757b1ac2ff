package com.android.jmy.util;

/**
 * 验证帮助类
 * 
 */
public class VerifyHelper {
    /**
     * http协议匹配规则
     */
    public static final String http = "[a-zA-Z]+://[^\\s]*";

}
