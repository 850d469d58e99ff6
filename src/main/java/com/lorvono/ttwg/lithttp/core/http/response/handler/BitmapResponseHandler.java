package com.lorvono.ttwg.lithttp.core.http.response.handler;

import com.lorvono.ttwg.lithttp.core.http.data.HttpHeader;
import com.lorvono.ttwg.lithttp.core.http.data.HttpStatus;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

/**
 * Handles the response of a request sent with a BitmapParser: onSuccess for a 2xx answer (the
 * image is response.getBitmap(), null when the body was no image), otherwise onFailure.
 */
public abstract class BitmapResponseHandler {

    protected abstract void onSuccess(HttpResponse response, HttpStatus status, HttpHeader[] headers);

    protected abstract void onFailure(HttpResponse response, HttpError error);

    public void handleResponse(HttpResponse response) {
        if (response.isSuccessful()) {
            onSuccess(response, response.getStatus(), response.getHeaders());
        } else {
            onFailure(response, response.getError());
        }
    }
}
