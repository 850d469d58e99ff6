package com.lorvono.ttwg.lithttp.core.http.response;

import android.graphics.Bitmap;
import android.util.Log;

import com.lorvono.ttwg.lithttp.core.http.data.HttpHeader;
import com.lorvono.ttwg.lithttp.core.http.data.HttpStatus;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;

/**
 * What came back for a request: status, headers and the body (text, or a Bitmap when the request
 * had a BitmapParser). A response that never arrived carries only its HttpError.
 */
public class HttpResponse {

    private static final String TAG = "HttpResponse";

    private final String url;
    private final HttpStatus status;
    private final HttpHeader[] headers;
    private final String result;
    private final Bitmap bitmap;
    private final HttpError error;

    /** A response the server sent; a status outside 2xx makes it a failure. */
    public HttpResponse(String url, HttpStatus status, HttpHeader[] headers, String result, Bitmap bitmap) {
        this.url = url;
        this.status = status;
        this.headers = headers;
        this.result = result;
        this.bitmap = bitmap;
        int code = status.getCode();
        this.error = code >= 200 && code < 300 ? null : new HttpError(code, status.getReasonPhrase());
    }

    /** A request that got no answer. */
    public HttpResponse(String url, HttpError error) {
        this.url = url;
        this.status = null;
        this.headers = new HttpHeader[0];
        this.result = null;
        this.bitmap = null;
        this.error = error;
    }

    /** True when the server answered with a 2xx status. */
    public boolean isSuccessful() {
        return error == null;
    }

    /** The body text; null for a bitmap request or when nothing came back. */
    public String getResult() {
        return result;
    }

    /** The decoded image of a request sent with a BitmapParser, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public HttpHeader[] getHeaders() {
        return headers;
    }

    /** Null when nothing came back. */
    public HttpStatus getStatus() {
        return status;
    }

    /** Null when successful. */
    public HttpError getError() {
        return error;
    }

    /** Writes the response to the debug log. */
    public void printInfo() {
        Log.d(TAG, toString() + (result == null ? "" : " body=" + result));
    }

    @Override
    public String toString() {
        return "HttpResponse{url=" + url
                + (status != null ? ", status=" + status : "")
                + (error != null ? ", error=" + (error.getCause() != null ? error.getCause() : error.getMessage()) : "")
                + "}";
    }
}
