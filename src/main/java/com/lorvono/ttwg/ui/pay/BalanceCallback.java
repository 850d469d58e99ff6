/*
 * Takes the user-balance reply for AllPayActivity. When the body parses to a successful response
 * that carries data, it copies the money into balance and the frozen flag into balanceFrozen, then
 * calls refreshBalance. Empty bodies, failed parses, non-success replies and request failures
 * leave both fields as they were, and loading is dismissed in onFinish.
 */
package com.lorvono.ttwg.ui.pay;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.UserBalanceResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class BalanceCallback extends HttpResponseCallback<String> {

    final AllPayActivity activity;

    BalanceCallback(AllPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse res) {
        Logger.logWithTag("GetUserBalance", "data-->" + data);
        if (!TextUtils.isEmpty(data)) {
            UserBalanceResponse balanceResponse = this.activity.payService.parse(data, UserBalanceResponse.class);

            if (balanceResponse != null && balanceResponse.getData() != null && balanceResponse.isSuccess()) {
                this.activity.balance = balanceResponse.getData().getMoney();
                // Only status 2 marks the balance frozen; any other status clears the flag.
                this.activity.balanceFrozen = balanceResponse.getData().getStatus() == 2 ? true : false;
                this.activity.refreshBalance();
            }
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse res) {
    }

    @Override
    protected void onFinish(HttpResponse res) {
        this.activity.dismissLoading();
    }

}
