package com.lorvono.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows image URLs in ImageViews through the image loader of the app (memory and disk cache),
 * and loads one image on the calling thread.
 */
public class ImageLoader {
	private static ImageLoader instance;
	private final com.jenwis.websocket.imageloader.cache.ImageLoader loader;

	private ImageLoader(Context context) {
		loader = com.jenwis.websocket.imageloader.cache.ImageLoader.getInstance(context);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	public void displayImage(ImageView imageView, String url) {
		loader.DisplayImage(url, imageView, 0, false);
	}

	public void display(ImageView imageView, String url) {
		displayImage(imageView, url);
	}

	/** The cache keeps no single entries apart, so these empty it. */
	public void clearMemoryCache(String url) {
		loader.clearCache();
	}

	public void clearDiskCache(String url) {
		loader.clearCache();
	}

	public void clearCache(String url) {
		loader.clearCache();
	}

	/** Downloads an image on the calling thread; null when it cannot be had. */
	public static Bitmap loadBitmap(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			LogUtil.error("image " + url + ": " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
