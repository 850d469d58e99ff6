/*
 * Handles the reply to submitCart for CheckOrderActivity. The parsed SubmitCartResponse is kept on
 * the activity as submitCartResponse. A failed or unparseable reply shows toasts and disables the
 * submit button. A successful reply enables the button only after checkInventory passes and
 * fillOrderSummary has run. The loading indicator is hidden in onSuccess and in onFailure, because
 * onFinish does nothing.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.text.TextUtils;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.SubmitCartResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class SubmitCartCallback extends HttpResponseCallback<String> {
    final CheckOrderActivity activity;

    SubmitCartCallback(CheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        Logger.log("-----Submit Cart--------" + result);
        // An empty reply changes nothing: no toast is shown and the submit button keeps its
        // earlier state.
        if (!TextUtils.isEmpty(result)) {
            activity.submitCartResponse = (SubmitCartResponse) activity.cartManager.parseResponse(result,
                    SubmitCartResponse.class);

            if (activity.submitCartResponse == null || !activity.submitCartResponse.isSuccess()) {
                ToastUtils.showToastRes(activity, R.string.toast_submit_cart_fail);
                // For ERROR_PRODUCT_OFF_SHELF, the off-shelf toast is shown after the general
                // failure toast.
                if (activity.submitCartResponse != null && activity.submitCartResponse.getErrorCode() == ErrorCodes.ERROR_PRODUCT_OFF_SHELF) {
                    ToastUtils.showToastRes(activity, R.string.toast_product_off_shelf);
                }
                // We should forbidden user to click submit to proceed.
                activity.setSubmitEnabled(false);
            } else {
                // If checkInventory returns false, the summary is not filled and the button keeps
                // its earlier state.
                if (activity.checkInventory()) {
                    activity.fillOrderSummary();
                    // we can enable "submit" btn to allow user to proceed.
                    activity.setSubmitEnabled(true);
                }
            }
        }
        activity.hideLoading();
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
        // We should forbidden user to click submit.
        activity.setSubmitEnabled(false);
        activity.hideLoading();
    }

    /**
     * Does nothing; the loading indicator is hidden in onSuccess and onFailure instead.
     */
    @Override
    protected void onFinish(HttpResponse response) {

    }
}
