package com.qlq.ly.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Helpers for what is sent to WeChat. */
public class WxUtil {
	/** A picture as PNG bytes, for a message's thumbnail. */
	public static byte[] toByteArray(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
