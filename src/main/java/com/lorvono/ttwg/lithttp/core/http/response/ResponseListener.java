package com.lorvono.ttwg.lithttp.core.http.response;

/**
 * Told when a request succeeds, with the response body text.
 */
public interface ResponseListener<T> {
    void onResponse(T result, HttpResponse response);
}
