/*
 * Handles the reply to a withdrawal request for withdrawalAmount. On HTTP and business success, it
 * shows a success toast, returns RESULT_OK with the remaining balance under withdrawal_balance,
 * opens the withdrawal record screen and finishes the withdrawal screen. A rejected request shows
 * either the fund-frozen toast or the generic failure toast, chosen by error code. An unparseable
 * reply or an HTTP failure shows the generic failure, a network error shows the network toast, and
 * onFinish hides the loading indicator.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.app.Activity;
import android.content.Intent;

import com.lorvono.ttwg.ErrorCodes;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.WithdrawalResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class WithdrawalSubmitCallback extends HttpResponseCallback<String> {
    final WithdrawalsActivity activity;
    /**
     * Kept from the call that started the request, and subtracted from the activity's balanceFen
     * on success.
     */
    final long withdrawalAmount;

    WithdrawalSubmitCallback(WithdrawalsActivity activity, long withdrawalAmount) { 
    	this.activity = activity;
        this.withdrawalAmount = withdrawalAmount;
    }

    @Override
    protected void onSuccess(final String responseContent, final HttpResponse response) {
        if (response.isSuccessful()) {
            WithdrawalResponse responseData = (WithdrawalResponse) activity.jsonParser.parse(responseContent, WithdrawalResponse.class);

            if (responseData != null) {
                if (responseData.isSuccess()) {
                    ToastUtils.showToast(activity, activity.getString(R.string.submit_withdrawal_record_success));
                    Intent intent = new Intent();
                    // Remaining balance is balanceFen minus the amount: with balanceFen 10000 and
                    // an amount of 2500, the caller receives 7500.
                    intent.putExtra("withdrawal_balance", activity.balanceFen - withdrawalAmount);
                    activity.setResult(Activity.RESULT_OK, intent);
                    // The record screen is started and the result is set before this screen
                    // finishes, so the result reaches the caller.
                    activity.openWithdrawalRecord();
                    activity.finish();
                } else {
                    // ERROR_FUND_FROZEN shows the fund_freeze message. Every other rejection shows
                    // the generic failure.
                    if (responseData.getErrorCode() == ErrorCodes.ERROR_FUND_FROZEN) {
                        ToastUtils.showToastRes(activity, R.string.fund_freeze);
                    } else {
                        ToastUtils.showToastRes(activity, R.string.withdrawal_failed);
                    }
                }
            } else {
                ToastUtils.showToast(activity, activity.getString(R.string.withdrawal_failed));
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.withdrawal_failed));
        }
    }

    @Override
    protected void onFailure(final HttpError error, final HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(final HttpResponse response) {
        activity.hideLoading();
    }
}
