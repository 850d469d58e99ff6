package com.lorvono.codec;

import android.util.Base64;

/** Puts bytes in a form that can travel in a URL's query: URL-safe Base64 without line breaks. */
public class ByteEncoder {
	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
	}
}
