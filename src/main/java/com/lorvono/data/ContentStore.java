package com.lorvono.data;

import com.lorvono.util.LogUtil;
import com.lorvono.util.MyApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The wire to the shop's content store. Every call is a POST of one JSON object to
 * MyApp.serverUrl + "/ttwz/api/content/" + action, answered by one JSON object:
 * <ul>
 * <li>query: {type, table, conditions:[{field, op, value} or {any:[...]}], order:[{field, dir}],
 * offset, limit, aggregate, field, groupBy} answers {records:[...], total}</li>
 * <li>save: {table, record} answers {record}, the record as stored (with its id)</li>
 * </ul>
 * The calls block, so the screens make them from their load threads. A failed call answers an
 * empty object, which the callers read as no records.
 */
final class ContentStore {
	private ContentStore() {
	}

	static JSONObject call(String action, JSONObject request) {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(MyApp.serverUrl + "/ttwz/api/content/" + action);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.error("content store " + action + ": HTTP " + connection.getResponseCode());
				return new JSONObject();
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			in.close();
			return new JSONObject(new String(buffer.toByteArray(), "UTF-8"));
		} catch (Exception e) {
			LogUtil.error("content store " + action + ": " + e);
			return new JSONObject();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
