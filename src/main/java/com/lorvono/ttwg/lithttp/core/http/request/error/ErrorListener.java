package com.lorvono.ttwg.lithttp.core.http.request.error;

import com.lorvono.ttwg.lithttp.core.http.error.HttpError;

/**
 * Told when a request fails: an HTTP status outside 2xx or a network failure.
 */
public interface ErrorListener {
    void onError(HttpError error);
}
