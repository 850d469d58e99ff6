package com.lorvono.ttwg.lithttp.core.http.response.callback;

import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

/**
 * Receives the outcome of a request sent by HttpClient, on the main thread: onSuccess with the
 * body text for a 2xx answer, otherwise onFailure with the HttpError (status code or network
 * failure); onFinish after either.
 *
 * @param <T> the type of the body handed to onSuccess: the body text, String.
 */
public abstract class HttpResponseCallback<T> {

    protected abstract void onSuccess(T result, HttpResponse response);

    protected abstract void onFailure(HttpError error, HttpResponse response);

    protected void onFinish(HttpResponse response) {
    }

    /** Calls onSuccess or onFailure, then onFinish. */
    @SuppressWarnings("unchecked")
    public void handleResponse(HttpResponse response) {
        if (response.isSuccessful()) {
            onSuccess((T) response.getResult(), response);
        } else {
            onFailure(response.getError(), response);
        }
        onFinish(response);
    }
}
