package com.lorvono.ly;

import com.lorvono.util.LogUtil;
import com.lorvono.util.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the page of the signed-in profile's promotion QR code from the shop's site; the handler
 * gets message 1 with the page's address in obj[0] and its text in obj[1], or message 2 when
 * it cannot be had.
 */
class LoadQrcodeTask extends Thread {
	private final MyqrcodeActivity activity;

	LoadQrcodeTask(MyqrcodeActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = MyApp.baseUrl + "/ttwz/myqrcode.php?profileid=" + MyApp.getInstance().getProfileId();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				activity.handler.sendEmptyMessage(2);
				return;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream page = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				page.write(buffer, 0, n);
			}
			in.close();
			activity.handler.obtainMessage(1, new String[] { url, new String(page.toByteArray(), "UTF-8") })
					.sendToTarget();
		} catch (Exception e) {
			LogUtil.error("qrcode " + url + ": " + e);
			activity.handler.sendEmptyMessage(2);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
