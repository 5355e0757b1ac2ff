package com.android.jmy.util;

/**
 * WebView管理类（界面中只作类型使用）
 * 
 */
public class WebViewManager {
}
