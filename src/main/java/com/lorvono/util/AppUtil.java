package com.lorvono.util;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Calls of the shop's API (MyApp.serverUrl + "/ttwz/api/api.php"), and picture files to upload. */
public class AppUtil {
	/**
	 * Posts the params (with m, the method) as a form and answers the JSON object the API
	 * returns as a HashMap (arrays as ArrayList, objects as HashMap); an empty map on failure.
	 * The call blocks.
	 */
	public static HashMap callApi(String method, HashMap params) {
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder("m=" + URLEncoder.encode(method, "UTF-8"));
			for (Object key : params.keySet()) {
				if (!"m".equals(key)) {
					form.append('&').append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
				}
			}
			connection = (HttpURLConnection) new URL(MyApp.serverUrl + "/ttwz/api/api.php").openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			return (HashMap) toJava(new JSONObject(new String(body.toByteArray(), "UTF-8")));
		} catch (Exception e) {
			LogUtil.error("api " + method + ": " + e);
			return new HashMap();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	static Object toJava(Object json) {
		if (json instanceof JSONObject) {
			HashMap map = new HashMap();
			for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext();) {
				String key = keys.next();
				map.put(key, toJava(((JSONObject) json).opt(key)));
			}
			return map;
		}
		if (json instanceof JSONArray) {
			List list = new ArrayList();
			for (int i = 0; i < ((JSONArray) json).length(); i++) {
				list.add(toJava(((JSONArray) json).opt(i)));
			}
			return list;
		}
		return json == null || json == JSONObject.NULL ? null : json.toString();
	}

	/** The HTTP status of an answer of FileUploader, or the default when it has none. */
	public static String getStatusCode(Map answer, String defaultCode) {
		Object code = answer.get("statuscode");
		return code != null ? code.toString() : defaultCode;
	}

	/** Writes a picture as a JPEG file in the app's cache directory, for uploading; null on failure. */
	public static File saveImageFile(Bitmap bitmap, String name, String extension) {
		if (bitmap == null) {
			return null;
		}
		File file = new File(MyApp.getInstance().getCacheDir(), name + extension);
		try {
			OutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file;
		} catch (Exception e) {
			LogUtil.error("save " + file + ": " + e);
			return null;
		}
	}
}
