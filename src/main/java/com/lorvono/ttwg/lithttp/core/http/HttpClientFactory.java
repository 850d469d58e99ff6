package com.lorvono.ttwg.lithttp.core.http;

import android.content.Context;

import com.lorvono.ttwg.lithttp.core.http.data.HttpHeader;
import com.lorvono.ttwg.lithttp.core.http.data.HttpStatus;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.parser.BitmapParser;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.error.ErrorListener;
import com.lorvono.ttwg.lithttp.core.http.request.param.RequestListener;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.ResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Opens the HttpURLConnection for a request and runs the exchange on the calling thread
 * (execute). HttpClient uses it to send requests off the main thread.
 */
public class HttpClientFactory {

    private static final int TIMEOUT_MILLIS = 15000;

    /** The context is accepted for the callers' sake; connections need none. */
    public static HttpClientFactory create(Context context) {
        return new HttpClientFactory();
    }

    /**
     * Sends the request and reads the answer. Blocks, so it must not run on the main thread. Never
     * throws for a failed exchange: the response then carries the HttpError.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public HttpResponse execute(HttpRequest request) {
        RequestListener requestListener = request.getRequestListener();
        if (requestListener != null) {
            requestListener.onRequest(request);
        }
        String url = request.getUrl();
        HttpResponse response;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            request.writeTo(connection);
            response = readResponse(url, connection, request.getDataParser());
        } catch (IOException e) {
            response = new HttpResponse(url, new HttpError(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (response.isSuccessful()) {
            ResponseListener responseListener = request.getResponseListener();
            if (responseListener != null) {
                responseListener.onResponse(response.getResult(), response);
            }
        } else {
            ErrorListener errorListener = request.getErrorListener();
            if (errorListener != null) {
                errorListener.onError(response.getError());
            }
        }
        return response;
    }

    private HttpResponse readResponse(String url, HttpURLConnection connection, BitmapParser parser)
            throws IOException {
        int code = connection.getResponseCode();
        HttpStatus status = new HttpStatus(code, connection.getResponseMessage());

        List<HttpHeader> headers = new ArrayList<HttpHeader>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() == null) {
                continue; // the status line
            }
            for (String value : field.getValue()) {
                headers.add(new HttpHeader(field.getKey(), value));
            }
        }

        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        byte[] data = readAll(in);

        if (parser != null) {
            boolean ok = code >= 200 && code < 300;
            return new HttpResponse(url, status, headers.toArray(new HttpHeader[0]), null,
                    ok ? parser.parse(data) : null);
        }
        String text = new String(data, charsetOf(connection.getContentType()));
        return new HttpResponse(url, status, headers.toArray(new HttpHeader[0]), text, null);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    /** The charset named in a Content-Type header, UTF-8 when there is none. */
    private static String charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring("charset=".length()).replace("\"", "").trim();
                }
            }
        }
        return "UTF-8";
    }
}
