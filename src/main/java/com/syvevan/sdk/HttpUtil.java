/*
 * Sends a map of fields as a form-encoded POST and returns the whole reply body as text. The body
 * comes from encode, so post with utf-8 and encodeParams produce the same bytes for the same map.
 */
package com.syvevan.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form-encoded POST requests to the SDK's server.
 */
public class HttpUtil {
	/**
	 * Milliseconds, used for both the connect timeout and the read timeout.
	 */
	static final int TIMEOUT = 15000;

	public static String post(String url, Map<String, String> params, String charset)
			throws MalformedURLException, UnsupportedEncodingException, IOException {
		// The body is encoded before any connection opens, so an unknown charset fails without any
		// network traffic.
		byte[] body = encode(params, charset).getBytes(charset);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + charset);
			OutputStream out = conn.getOutputStream();
			try {
				out.write(body);
			} finally {
				out.close();
			}
			// Any status but 200 becomes an IOException, which AccountTask reports as a network
			// failure.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;) {
					reply.write(buf, 0, n);
				}
				return reply.toString(charset);
			} finally {
				in.close();
			}
		} finally {
			// Runs after the reply is read or after any exception, so the connection is released
			// either way.
			conn.disconnect();
		}
	}

	/**
	 * The same form body that post sends, in utf-8. A null value goes out empty.
	 */
	public static byte[] encodeParams(Map<String, String> params) {
		try {
			return encode(params, "utf-8").getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static String encode(Map<String, String> params, String charset)
			throws UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			String value = entry.getValue();
			// Entries join in the map's iteration order, and URLEncoder turns a space into '+', so
			// a field name with value "a b" becomes name=a+b.
			sb.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
					.append(URLEncoder.encode(value == null ? "" : value, charset));
		}
		return sb.toString();
	}
}
