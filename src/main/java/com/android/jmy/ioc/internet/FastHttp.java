/*
 * Sends HTTP requests through HttpURLConnection and wraps each outcome in a ResponseEntity rather
 * than throwing. get and post block the calling thread. The ajax variants run the same request on
 * a shared cached thread pool, then post the result to the main looper for an AjaxCallBack. One
 * private request method picks GET, form-encoded POST or multipart POST from which of params and
 * files are null. It applies InternetConfig timeouts, headers and optional cookie capture, reading
 * the body as UTF-8.
 */
package com.android.jmy.ioc.internet;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP请求：get/post在当前线程执行，ajax系列在后台执行并在主线程回调
 * 
 */
public class FastHttp {

	private static final String CHARSET = "UTF-8";
	/**
	 * Cached pool: idle threads are reused and a new thread is made when all are busy, so
	 * concurrent ajax calls are not queued.
	 */
	private static final ExecutorService POOL = Executors.newCachedThreadPool();

	/**
	 * 同步GET
	 */
	public static ResponseEntity get(String url) {
		// Both params and files are null, so request sends a plain GET.
		return request(url, null, null, InternetConfig.defaultConfig());
	}

	/**
	 * 同步POST（表单）
	 */
	public static ResponseEntity post(String url, LinkedHashMap<String, String> params,
			InternetConfig config) {
		return request(url, params, null, config);
	}

	/**
	 * 异步GET
	 */
	public static void ajaxGet(final String url, AjaxCallBack callBack) {
		async(new Request() {
			@Override
			public ResponseEntity run() {
				return get(url);
			}
		}, callBack);
	}

	/**
	 * 异步POST（表单）
	 */
	public static void ajax(final String url, final LinkedHashMap<String, String> params,
			final InternetConfig config, AjaxCallBack callBack) {
		async(new Request() {
			@Override
			public ResponseEntity run() {
				return post(url, params, config);
			}
		}, callBack);
	}

	/**
	 * 异步POST（multipart，带文件）
	 */
	public static void ajaxForm(final String url, final LinkedHashMap<String, String> params,
			final HashMap<String, File> files, final InternetConfig config, AjaxCallBack callBack) {
		async(new Request() {
			@Override
			public ResponseEntity run() {
				// A null files map becomes an empty one so request still takes the multipart
				// branch and writes only the text fields.
				return request(url, params, files == null ? new HashMap<String, File>() : files,
						config);
			}
		}, callBack);
	}

	private interface Request {
		ResponseEntity run();
	}

	/**
	 * Runs a request off the main thread and delivers its entity on the main thread.
	 */
	private static void async(final Request request, final AjaxCallBack callBack) {
		// Bound to the main looper, not the caller's, so ajax may be called from any thread and
		// the callback still runs on the UI thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				final ResponseEntity entity = request.run();
				handler.post(new Runnable() {
					@Override
					public void run() {
						// stop is checked at delivery time, letting a caller cancel after the
						// request started; the request itself still runs to the end.
						if (callBack != null && !callBack.stop()) {
							callBack.callBack(entity);
						}
					}
				});
			}
		});
	}

	/**
	 * params为空且files为空时GET；files为空时表单POST；否则multipart POST
	 */
	private static ResponseEntity request(String url, Map<String, String> params,
			Map<String, File> files, InternetConfig config) {
		// Status starts as FAIL, so every early return or exception leaves the entity marked
		// failed.
		ResponseEntity entity = new ResponseEntity(url, params);
		if (config == null) {
			config = InternetConfig.defaultConfig();
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(config.getTimeout());
			conn.setReadTimeout(config.getTimeout());
			if (config.getHead() != null) {
				for (Map.Entry<String, Object> head : config.getHead().entrySet()) {
					conn.setRequestProperty(head.getKey(), String.valueOf(head.getValue()));
				}
			}
			// Files decide first: a non-null files map, even an empty one, forces multipart even
			// when params is also set.
			if (files != null) {
				String boundary = "----jmy" + System.currentTimeMillis();
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
				writeMultipart(conn.getOutputStream(), boundary, params, files);
			} else if (params != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=" + CHARSET);
				OutputStream out = conn.getOutputStream();
				out.write(encodeParams(params).getBytes(CHARSET));
				out.close();
			}
			// Reading the response code sends the request and waits for the response.
			int code = conn.getResponseCode();
			// Cookies are captured before the status check, so they are available even on an error
			// response.
			if (config.isCookies()) {
				entity.setCookies(readCookies(conn));
			}
			// For codes 400 and up the body is not read and status stays FAIL, with
			// contentAsString left null.
			if (code >= 400) {
				return entity;
			}
			entity.setContentAsString(read(conn.getInputStream()));
			entity.setStatus(ResponseEntity.SUCCESS);
		} catch (Exception e) {
			// Any failure (bad URL, timeout, I/O) is reported only through the FAIL status; the
			// exception is not kept.
			entity.setStatus(ResponseEntity.FAIL);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return entity;
	}

	/**
	 * Joins URL-encoded key=value pairs with '&' in map iteration order; a LinkedHashMap keeps
	 * insertion order.
	 */
	private static String encodeParams(Map<String, String> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
		}
		return sb.toString();
	}

	/**
	 * Writes each text field as a form-data part, then each file as an octet-stream part copied in
	 * 4096-byte chunks, then the closing boundary.
	 */
	private static void writeMultipart(OutputStream out, String boundary,
			Map<String, String> params, Map<String, File> files) throws Exception {
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Keys and values go in as written, without escaping, so a quote or line break in
				// them changes the part headers.
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
						+ entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes(CHARSET));
			}
		}
		for (Map.Entry<String, File> entry : files.entrySet()) {
			File file = entry.getValue();
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
					+ entry.getKey() + "\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.write("\r\n".getBytes(CHARSET));
		}
		// The closing delimiter is the boundary with a trailing "--"; the stream is closed
		// afterwards, so nothing can be appended.
		out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
		out.close();
	}

	/**
	 * Builds a name-to-value map from every Set-Cookie header, dropping the attributes after the
	 * first ';'.
	 */
	private static Map<String, String> readCookies(HttpURLConnection conn) {
		Map<String, String> cookies = new HashMap<String, String>();
		for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
			if (header.getKey() == null || !"set-cookie".equalsIgnoreCase(header.getKey())) {
				continue;
			}
			for (String value : header.getValue()) {
				// For "sid=abc; Path=/" the pair is "sid=abc", stored as sid -> abc; a later
				// header with the same name overwrites it.
				String pair = value.split(";", 2)[0];
				int index = pair.indexOf('=');
				// Pairs without '=' or with an empty name (index 0) are skipped.
				if (index > 0) {
					cookies.put(pair.substring(0, index).trim(), pair.substring(index + 1).trim());
				}
			}
		}
		return cookies;
	}

	/**
	 * Reads the whole stream into memory and decodes it as UTF-8.
	 */
	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		in.close();
		return out.toString(CHARSET);
	}
}
