/*
 * Handles the paid-notification request sent by notifyPayed. Success only logs the response and
 * failure does nothing. onFinish opens the paid order list, which finishes the payment screen,
 * then hides the loading indicator.
 */
package com.lorvono.ttwg.ui.pay;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class PayedCallback extends
        HttpResponseCallback<String> {

    final AllPayActivity activity;

    PayedCallback(AllPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        Logger.logWithTag("NOTICE_PAYED", "onSuccess data-->" + data);
    }

    @Override
    protected void onFailure(HttpError httpError, HttpResponse response) {

    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.goToPaidOrders();
        // Runs after goToPaidOrders has already called finish on the activity.
        activity.hideLoading();
    }
}
