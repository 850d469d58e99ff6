/*
 * Adapts an HTTP string response to a SocialBindManager.BindCallback: success passes the body and
 * response through, failure calls onFailure with no details, and finish hides the loading
 * indicator.
 */
package com.lorvono.ttwg.core.social;

import android.content.Context;

import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.ui.BaseActivity2;

class ShareRequestCallback extends HttpResponseCallback<String> {
    final SocialBindManager owner;
    final SocialBindManager.BindCallback callback;
    final Context context;

    ShareRequestCallback(SocialBindManager socialBindManager, final SocialBindManager.BindCallback bindCallback, Context context) {
        owner = socialBindManager;
        callback = bindCallback;
        this.context = context;
    }

    @Override
    protected void onSuccess(String response, HttpResponse httpResponse) {
        callback.onSuccess(response, httpResponse);
    }

    @Override
    protected void onFailure(HttpError httpError, HttpResponse httpResponse) {
        callback.onFailure();
    }

    /**
     * The context is cast without a check, so it must be a BaseActivity2; any other Context throws
     * ClassCastException here.
     */
    @Override
    protected void onFinish(HttpResponse response) {
        ((BaseActivity2)context).hideLoading();
    }
}
