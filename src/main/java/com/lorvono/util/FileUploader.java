package com.lorvono.util;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads files as multipart/form-data posts, each on its own thread. The answer goes to the
 * UploadCallback set, or, for the static upload, to a Handler as message 9 whose obj is a
 * HashMap: "error" ("0" when the server answered), "statuscode" and "returncontent".
 */
public class FileUploader {
	private static final String BOUNDARY = "----lyupload" + System.currentTimeMillis();
	private static FileUploader instance;
	private UploadCallback callback;

	public static synchronized FileUploader getInstance() {
		if (instance == null) {
			instance = new FileUploader();
		}
		return instance;
	}

	public void setCallback(UploadCallback callback) {
		this.callback = callback;
	}

	/** Posts the file at filePath under the form name fileKey, with params, to url. */
	public void upload(final String filePath, final String fileKey, final String url, final Map params) {
		final UploadCallback target = callback;
		new Thread() {
			@Override
			public void run() {
				Map files = new HashMap();
				files.put(fileKey, new File(filePath));
				HashMap result = post(url, params, files);
				if (target != null) {
					target.onUploadComplete(Integer.parseInt((String) result.get("statuscode")),
							(String) result.get("returncontent"));
				}
			}
		}.start();
	}

	/** Posts params and files (form name to File) to url; the handler gets message 9. */
	public static void upload(final String url, final HashMap params, final HashMap files, final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				HashMap result = post(url, params, files);
				Message message = Message.obtain();
				message.what = 9;
				message.obj = result;
				handler.sendMessage(message);
			}
		}.start();
	}

	static HashMap post(String url, Map params, Map files) {
		HashMap result = new HashMap();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			if (params != null) {
				for (Object key : params.keySet()) {
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key
							+ "\"\r\n\r\n" + params.get(key) + "\r\n").getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (Object key : files.keySet()) {
					File file = (File) files.get(key);
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key
							+ "\"; filename=\"" + file.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					InputStream in = new FileInputStream(file);
					try {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
					out.write("\r\n".getBytes("UTF-8"));
				}
			}
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					body.write(buffer, 0, n);
				}
				in.close();
			}
			result.put("error", "0");
			result.put("statuscode", String.valueOf(status));
			result.put("returncontent", new String(body.toByteArray(), "UTF-8"));
		} catch (Exception e) {
			LogUtil.error("upload " + url + ": " + e);
			result.put("error", "1");
			result.put("statuscode", "-1");
			result.put("returncontent", String.valueOf(e));
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	}
}
