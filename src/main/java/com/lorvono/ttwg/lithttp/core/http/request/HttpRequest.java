package com.lorvono.ttwg.lithttp.core.http.request;

import com.lorvono.ttwg.lithttp.core.http.parser.BitmapParser;
import com.lorvono.ttwg.lithttp.core.http.request.body.HttpBody;
import com.lorvono.ttwg.lithttp.core.http.request.error.ErrorListener;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.lithttp.core.http.request.param.RequestListener;
import com.lorvono.ttwg.lithttp.core.http.response.ResponseListener;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request: URL, method (GET unless set), headers, parameters and an optional body.
 * <p>
 * Parameters are URL-encoded in UTF-8. They go into the query string of a GET, and of a POST that
 * has a body (JSON or multipart); a POST without a body sends them as a form
 * (application/x-www-form-urlencoded).
 */
public class HttpRequest {

    private final String url;
    private HttpMethod method = HttpMethod.Get;
    private final List<String[]> headers = new ArrayList<String[]>();
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private HttpBody body;
    private BitmapParser dataParser;
    private RequestListener requestListener;
    private ResponseListener<?> responseListener;
    private ErrorListener errorListener;

    public HttpRequest(String url) {
        this.url = url;
    }

    public HttpRequest(String url, RequestListener listener) {
        this(url);
        this.requestListener = listener;
    }

    public HttpRequest(String url, RequestListener listener, ResponseListener<?> responseListener,
                       ErrorListener errorListener, HttpMethod method) {
        this(url, listener);
        this.responseListener = responseListener;
        this.errorListener = errorListener;
        if (method != null) {
            this.method = method;
        }
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public HttpRequest setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public HttpRequest setBody(HttpBody body) {
        this.body = body;
        return this;
    }

    /** Replaces the parameters, keeping the map's order. */
    public HttpRequest setParams(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public HttpRequest addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    /**
     * Makes the response carry the body decoded by the parser (a Bitmap) instead of text. Returns
     * this request as the caller's own request type.
     */
    @SuppressWarnings("unchecked")
    public <R extends HttpRequest> R setDataParser(BitmapParser parser) {
        this.dataParser = parser;
        return (R) this;
    }

    public BitmapParser getDataParser() {
        return dataParser;
    }

    public RequestListener getRequestListener() {
        return requestListener;
    }

    public ResponseListener<?> getResponseListener() {
        return responseListener;
    }

    public ErrorListener getErrorListener() {
        return errorListener;
    }

    /** The URL the request goes to, with the parameters in the query string when they go there. */
    public String getUrl() {
        if (params.isEmpty() || (method == HttpMethod.Post && body == null)) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + encodeParams();
    }

    /** Sets method and headers on the connection and sends the body, if any. */
    public void writeTo(HttpURLConnection connection) throws IOException {
        connection.setRequestMethod(method == HttpMethod.Post ? "POST" : "GET");
        for (String[] header : headers) {
            if (header[0] != null && header[1] != null) {
                connection.addRequestProperty(header[0], header[1]);
            }
        }
        if (method != HttpMethod.Post) {
            return;
        }
        byte[] form = null;
        if (body != null) {
            connection.setRequestProperty("Content-Type", body.getContentType());
        } else {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            form = encodeParams().getBytes("UTF-8");
        }
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        try {
            if (body != null) {
                body.writeTo(out);
            } else {
                out.write(form);
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    private String encodeParams() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                if (entry.getValue() != null) {
                    sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
