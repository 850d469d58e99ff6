package com.lorvono.ttwg.lithttp.core.http.parser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Set on a request whose body is an image: the response then carries the decoded Bitmap
 * (HttpResponse.getBitmap()) instead of text.
 */
public class BitmapParser {

    /** Null when the bytes are not an image BitmapFactory can decode. */
    public Bitmap parse(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
