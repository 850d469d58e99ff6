/*
 * Completes a verification-code request. Success passes the response string to the callback and
 * failure shows a network toast. onFinish hides the loading indicator that sendVerifyCode showed,
 * after casting the stored context to BaseActivity2.
 */
package com.lorvono.ttwg.core.social;

import android.content.Context;

import com.qlq.ly.R;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.ui.BaseActivity2;

class VerifyCodeResponseHandler extends HttpResponseCallback<String> {

    final VerifyCodeManager owner;

    final VerifyCodeManager.VerifyCodeCallback callback;

    final Context context;

    VerifyCodeResponseHandler(VerifyCodeManager owner, VerifyCodeManager.VerifyCodeCallback callback,
            Context context) {
        super();

        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        // A callback is required here; unlike the collect handlers, this one does no null check.
        callback.onSuccess(result);
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // The callback is not told about failures, so callers learn of them only through the
        // toast.
        ToastUtils.showToastRes(context, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        ((BaseActivity2) context).hideLoading();
    }
}
