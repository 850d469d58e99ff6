/*
 * Handles the server reply to an add-address request made from AddAddressActivity. A non-empty
 * reply is parsed through the activity's addressManager into an UpdateAddressResponse. Only a
 * parsed, successful reply shows the success toast and closes the screen with RESULT_OK. An empty,
 * unparseable or unsuccessful reply shows the failure toast and keeps the form open. onFinish
 * hides the activity's loading indicator after either outcome.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.UpdateAddressResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class AddAddressCallback extends HttpResponseCallback<String> {

    final AddAddressActivity activity;

    AddAddressCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        Logger.log("-----AddAddress--------" + result);

        if (!TextUtils.isEmpty(result)) {
            UpdateAddressResponse rsp = (UpdateAddressResponse) activity.addressManager.parseResponse(result, UpdateAddressResponse.class);
            if (rsp != null && rsp.isSuccess()) {
                ToastUtils.showToastRes(activity, R.string.add_addr_success);
                // The result is set before finish so the screen that started this one receives
                // RESULT_OK in its result callback.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                ToastUtils.showToastRes(activity, R.string.add_addr_failure);
            }
        } else {
            ToastUtils.showToastRes(activity, R.string.add_addr_failure);
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // A transport error gets the network toast rather than the add-failure toast, and the form
        // stays open so the user can try again.
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.hideLoading();
    }
}
