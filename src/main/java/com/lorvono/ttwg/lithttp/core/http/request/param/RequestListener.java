package com.lorvono.ttwg.lithttp.core.http.request.param;

import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;

/**
 * Told when a request is about to be sent, on the thread that sends it.
 */
public interface RequestListener {
    void onRequest(HttpRequest request);
}
