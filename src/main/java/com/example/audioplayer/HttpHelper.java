/*
 * Fetches a response body as UTF-8 text from a path under one base address (system property
 * audioplayer.server, else localhost port 18080), with helpers to read one JSON field and to
 * URL-encode query values.
 */
package com.example.audioplayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {
	// 服务器地址，默认指向本机
	public static String serverUrl = System.getProperty("audioplayer.server",
			"http://localhost:18080/");
	public static String musicBaseUrl = serverUrl;

	// 读取服务器 serverUrl + url 的内容
	public static String get(String url) throws IOException {
		// The path is appended as given, so query values must already have gone through encode; a
		// raw & would split a value in two.
		InputStream is = new URL(serverUrl + url).openStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte buf[] = new byte[4096];
		int n;
		while ((n = is.read(buf)) > 0)
			out.write(buf, 0, n);
		is.close();
		return out.toString("UTF-8");
	}

	public static String getValue(String json, String key) {
		try {
			// A missing key and text that isn't valid JSON both give an empty string.
			return new JSONObject(json).optString(key);
		} catch (JSONException e) {
			return "";
		}
	}

	public static String encode(String s) throws IOException {
		return URLEncoder.encode(s, "UTF-8");
	}
}
