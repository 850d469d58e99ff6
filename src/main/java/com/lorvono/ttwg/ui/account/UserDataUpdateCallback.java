/*
 * Reports the result of one user-information update back to UserDataActivity. onSuccess decides
 * success from the parsed UpdateUserInfoResponse, shows a matching toast, and calls refreshField
 * with the field index, the outcome and the original request. onFailure calls refreshField with
 * false after the network toast. onFinish dismisses loading.
 */
package com.lorvono.ttwg.ui.account;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.request.UpdateUserInfoRequest;
import com.lorvono.ttwg.bean.response.UpdateUserInfoResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.qlq.ly.R;

/**
 * User information update request callback.<br/>
 * 
 */
class UserDataUpdateCallback extends HttpResponseCallback<String> {

    final UserDataActivity activity;
    /**
     * Identifies the changed field and is passed back unchanged to refreshField.
     */
    final int index;
    /**
     * Kept so that refreshField receives the values that were sent.
     */
    final UpdateUserInfoRequest request;

    UserDataUpdateCallback(UserDataActivity activity, int index, UpdateUserInfoRequest request) {
        this.activity = activity;
        this.index = index;
        this.request = request;
    }

    @Override
    protected void onSuccess(String response, HttpResponse httpResponse) {
        Logger.logWithTag("updateUserInfo", "data-->" + response);

        // Set on every branch below, so refreshField is reached for empty, failed and successful
        // replies alike.
        boolean success;

        if (TextUtils.isEmpty(response)) {
            ToastUtils.showToastRes(activity, R.string.text_update_failure);
            success = false;

        } else {
            UpdateUserInfoResponse updateResponse = (UpdateUserInfoResponse) activity.dataModel.parse(response,
                    UpdateUserInfoResponse.class);
            if (updateResponse != null && updateResponse.isSuccess()) {
                ToastUtils.showToastRes(activity, R.string.text_update_sucess);
                success = true;

            } else {
                ToastUtils.showToastRes(activity, R.string.text_update_failure);
                success = false;
            }
        }

        activity.refreshField(index, success, request);
    }

    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, HttpResponse httpResponse) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
        activity.refreshField(index, false, request);
        activity.dismissLoading();
    }

    @Override
    protected void onFinish(HttpResponse httpResponse) {
        activity.dismissLoading();
    }

}
