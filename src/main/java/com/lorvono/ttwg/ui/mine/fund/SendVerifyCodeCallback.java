/*
 * Handles the reply to a verification-code request from SendMessageActivity. A successful HTTP
 * status with a parsed body whose isSuccess is true enables the activity's submit button. A null
 * parse, a false flag or a bad status each show the same failed toast, and a transport error shows
 * the network toast.
 */
package com.lorvono.ttwg.ui.mine.fund;

import com.lorvono.ttwg.bean.response.AuthResponse;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class SendVerifyCodeCallback extends HttpResponseCallback<String> {
    final SendMessageActivity activity;

    SendVerifyCodeCallback(SendMessageActivity activity){
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String body, HttpResponse response) {
        if (response.isSuccessful()) {
            AuthResponse result = (AuthResponse) activity.jsonParser.parse(body, AuthResponse.class);
            if (result != null && result.isSuccess()) {
                // Enabling submit here makes it depend on a confirmed code send.
                activity.submitButton.setEnabled(true);
            } else {
                ToastUtils.showToastRes(activity, R.string.get_verify_code_failed);
            }
        } else {
            ToastUtils.showToastRes(activity, R.string.get_verify_code_failed);
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
    }
}
