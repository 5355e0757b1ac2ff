/*
 * Opens image input streams: http and https addresses go through HttpURLConnection with manual
 * redirect handling, file addresses open the local file, and any other scheme fails with an
 * IOException. Callers must close the returned stream.
 */
package com.android.jmy.image.core.download;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** 图片下载器：通过HttpURLConnection获取http(s)图片，或读取file://本地图片 */
public class BaseImageDownloader {
	/** 允许的最大重定向次数 */
	private static final int MAX_REDIRECTS = 5;
	/** 对地址编码时保留的字符 */
	private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

	protected final Context context;
	protected final int connectTimeout;
	protected final int readTimeout;

	/** connectTimeout、readTimeout单位为毫秒 */
	public BaseImageDownloader(Context context, int connectTimeout, int readTimeout) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.connectTimeout = connectTimeout;
		this.readTimeout = readTimeout;
	}

	/** 返回图片的输入流，由调用者关闭 */
	public InputStream getStream(String imageUri) throws IOException {
		String lower = imageUri.toLowerCase();
		if (lower.startsWith("http://") || lower.startsWith("https://")) {
			return getStreamFromNetwork(imageUri);
		}
		if (lower.startsWith("file://")) {
			return new FileInputStream(new File(Uri.parse(imageUri).getPath()));
		}
		throw new IOException("Unsupported image uri: " + imageUri);
	}

	/** 通过网络获取图片流 */
	protected InputStream getStreamFromNetwork(String imageUri) throws IOException {
		// Encode spaces and non-ASCII characters but keep an already encoded url unchanged.
		URL url = new URL(Uri.encode(imageUri, ALLOWED_URI_CHARS));
		// Allows the first request plus up to five redirects, six requests in all.
		for (int i = 0; i <= MAX_REDIRECTS; i++) {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			int code = conn.getResponseCode();
			// The Location value is resolved against the current URL, so relative redirects work;
			// a 3xx without Location falls through and fails below.
			if (code >= 300 && code < 400 && conn.getHeaderField("Location") != null) {
				// Followed by hand so that http -> https redirects work too.
				url = new URL(url, conn.getHeaderField("Location"));
				conn.disconnect();
				continue;
			}
			// Any status other than 200, including other 2xx codes such as 204 or 206, is an
			// error.
			if (code != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				throw new IOException("HTTP " + code + " for " + imageUri);
			}
			// Not disconnected here; the stream stays readable until the caller closes it.
			return conn.getInputStream();
		}
		throw new IOException("Too many redirects for " + imageUri);
	}
}
