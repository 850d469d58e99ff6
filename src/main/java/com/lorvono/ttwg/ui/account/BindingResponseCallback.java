/*
 * Handles the server's reply to the phone-binding request of BindingPublicWeiChatActivity. A
 * parsed reply marked as success finishes the activity with RESULT_OK, and a failed or unparsable
 * one shows an error dialog through showErrorDialog. A network failure shows a toast instead, and
 * onFinish hides the progress indicator.
 */
package com.lorvono.ttwg.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.WeiChatPublicNumberBindingMobileResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class BindingResponseCallback extends HttpResponseCallback<String> {

    final BindingPublicWeiChatActivity activity;

    BindingResponseCallback(BindingPublicWeiChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        // An empty body returns without any dialog or result, leaving the activity open.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The activity's model parses the body, and the cast assumes parse returns this response
        // class or null.
        WeiChatPublicNumberBindingMobileResponse bindingResponse = (WeiChatPublicNumberBindingMobileResponse) activity.model
                .parse(data, WeiChatPublicNumberBindingMobileResponse.class);
        if (bindingResponse != null && bindingResponse.isSuccess()) {
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            if (bindingResponse != null) {
                // Only ERROR_PHONE_REGISTERED gets its own message. Every other failure, including
                // an unparsable body, shows the generic binding-failure text.
                if (bindingResponse.getErrorCode() == ErrorCodes.ERROR_PHONE_REGISTERED) {
                    activity.showErrorDialog(activity.getString(R.string.text_phone_num_already_register_in_app));
                } else {
                    activity.showErrorDialog(activity.getString(R.string.text_binding_failure));
                }
            } else {
                activity.showErrorDialog(activity.getString(R.string.text_binding_failure));
            }
        }
    }

    @Override
    protected void onFailure(HttpError reason, HttpResponse response) {
        // Network errors get a toast rather than the error dialog, and the progress indicator is
        // hidden here as well as in onFinish.
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
        activity.hideProgress();
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.hideProgress();
    }
}
