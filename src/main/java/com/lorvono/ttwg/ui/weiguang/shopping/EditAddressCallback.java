/*
 * Handles the server reply to an edit-address request made from EditAddressActivity. A non-empty
 * reply is parsed through the activity's dataHelper into an UpdateAddressResponse. A successful
 * reply shows the update toast and closes the screen with RESULT_OK. A null, empty, unparseable or
 * unsuccessful reply shows the generic response-fail toast and leaves the form open. onFinish
 * hides the loading indicator after either outcome.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.app.Activity;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.UpdateAddressResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class EditAddressCallback extends HttpResponseCallback<String> {

    final EditAddressActivity activity;

    EditAddressCallback(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        Logger.log("-----EditAddress--------" + result);

        if (result == null || "".equals(result)) {
            ToastUtils.showToastRes(activity, R.string.response_fail);
        } else {
            UpdateAddressResponse rsp = (UpdateAddressResponse) activity.dataHelper.parseResponse(result, UpdateAddressResponse.class);
            if (rsp != null && rsp.isSuccess()) {
                ToastUtils.showToastRes(activity, R.string.update_addr_success);
                // The result is set before finish so the screen that opened this one receives
                // RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                ToastUtils.showToastRes(activity, R.string.response_fail);
            }
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // Transport errors get the network toast instead of the response-fail toast.
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.hideLoading();
    }
}
