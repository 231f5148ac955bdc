/*
 * Each public call goes through execute, which opens one HttpURLConnection, sets timeouts, headers
 * and an optional body, reads the whole 2xx reply into memory and always disconnects. The wrappers
 * differ only in method, content type, and whether an IOException becomes null or reaches the
 * caller.
 */
package com.zalnenia.android.IMsdk.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP calls of the SDK. The cookie argument is sent as Cookie header unless blank; the
 * KS cloud maps are sent as request headers. A reply other than 2xx gives null (false for put).
 */
public final class YXHttpClient {
	/**
	 * Applies to connecting and to each read, 10 seconds apiece.
	 */
	private static final int TIMEOUT_MS = 10 * 1000;
	private static final String UTF8 = "UTF-8";

	private YXHttpClient() {
	}

	/**
	 * GET with params appended as an encoded query string; null on any failure.
	 */
	public static String doGet(String url, Map<String, ?> params) {
		try {
			StringBuilder query = new StringBuilder(url);
			// Keeps an existing query: a url "/p?a=1" with b = "x y" becomes "/p?a=1&b=x+y".
			char sep = url.indexOf('?') < 0 ? '?' : '&';
			if (params != null) {
				for (Map.Entry<String, ?> e : params.entrySet()) {
					query.append(sep).append(URLEncoder.encode(e.getKey(), UTF8)).append('=')
							.append(URLEncoder.encode(String.valueOf(e.getValue()), UTF8));
					sep = '&';
				}
			}
			byte[] res = execute("GET", query.toString(), null, null, null, null);
			return res == null ? null : new String(res, UTF8);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String doPostJSON(String url, String cookie, String json) {
		try {
			// json must be non-null: a null gives a NullPointerException, which this catch does
			// not cover.
			byte[] res = execute("POST", url, cookie, null, "application/json;charset=UTF-8",
					json.getBytes(UTF8));
			return res == null ? null : new String(res, UTF8);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Unlike doGet and doPostJSON, I/O errors reach the caller here; a non-2xx reply still gives
	 * null.
	 */
	public static byte[] doPostPb(String url, String cookie, byte[] body) throws IOException {
		return execute("POST", url, cookie, null, "application/x-protobuf", body);
	}

	public static byte[] doGet4KSDownload(String url, String cookie, Map<String, String> headers) {
		try {
			return execute("GET", url, cookie, headers, null, null);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static boolean doPut4KSCloud(String url, String cookie, Map<String, String> headers,
			byte[] data) throws IOException {
		// The reply body is read in full, but only whether it came back counts.
		return execute("PUT", url, cookie, headers, "application/octet-stream", data) != null;
	}

	private static byte[] execute(String method, String url, String cookie,
			Map<String, String> headers, String contentType, byte[] body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod(method);
			if (!StringUtils.isBlank(cookie)) {
				conn.setRequestProperty("Cookie", cookie);
			}
			if (contentType != null) {
				conn.setRequestProperty("Content-Type", contentType);
			}
			// Set after Content-Type, so a Content-Type entry in headers replaces it.
			if (headers != null) {
				for (Map.Entry<String, String> e : headers.entrySet()) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			if (body != null) {
				// Output must be enabled before getOutputStream, and the body goes out before the
				// status is read.
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			// getResponseCode sends the request and waits; integer division keeps 200 to 299, so
			// 204 / 100 is 2 and is read, while 404 / 100 is 4 and gives null.
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			// Copies the stream in 4 KB chunks until read returns -1 at the end.
			for (int n; (n = in.read(chunk)) != -1; ) {
				buf.write(chunk, 0, n);
			}
			in.close();
			return buf.toByteArray();
		} finally {
			// Runs on every path, the null return and a thrown IOException included.
			conn.disconnect();
		}
	}
}
