/*
 * Finishes a pay-by-balance request for AllPayActivity by sending the user to an order list. A
 * parsed reply that reports success shows the success toast and calls goToPaidOrders. A failed
 * parse, a non-success reply or a network failure shows a failure toast and calls
 * goToUnpaidOrders. Loading is dismissed in onFinish.
 */
package com.lorvono.ttwg.ui.pay;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.BalancePayResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class BalancePayCallback extends HttpResponseCallback<String> {

    final AllPayActivity activity;

    BalancePayCallback(AllPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse res) {
        Logger.logWithTag("PayByBalance", "data-->" + data);
        // A null or empty body falls through both branches, so no toast appears and the activity
        // does not navigate anywhere.
        if (data != null && !data.equals("")) {
            BalancePayResponse balanceResponse = this.activity.payService.parse(data, BalancePayResponse.class);

            if (balanceResponse != null && balanceResponse.isSuccess()) {
                ToastUtils.showToastRes(this.activity, R.string.pay_success);
                this.activity.goToPaidOrders();
            } else {
                ToastUtils.showToastRes(this.activity, R.string.pay_fail);
                this.activity.goToUnpaidOrders();
            }
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse res) {
        ToastUtils.showToastRes(this.activity, R.string.text_network_not_force);
        this.activity.goToUnpaidOrders();

    }

    @Override
    protected void onFinish(HttpResponse res) {
        this.activity.dismissLoading();
    }
}
