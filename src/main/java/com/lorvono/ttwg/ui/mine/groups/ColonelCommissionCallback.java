/*
 * Handles the reply to a commission request for GroupColonelActivity. It checks the HTTP status,
 * parses the body with the activity's requestHelper and writes four commission figures into the
 * activity's text views. Failure at either check shows the same commission-failed toast, and
 * network errors show a separate one. The progress indicator is dismissed in onFinish, not in the
 * success or failure paths.
 */
package com.lorvono.ttwg.ui.mine.groups;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetCommissionResponse;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class ColonelCommissionCallback extends HttpResponseCallback<String> {
    final GroupColonelActivity activity;

    ColonelCommissionCallback(GroupColonelActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String s, HttpResponse httpResponse) {
        // An unsuccessful HTTP status stops here before any parsing is attempted.
        if (!httpResponse.isSuccessful()) {
            ToastUtils.showToast(activity, activity.getString(R.string.get_commission_failed));
            return;
        }

        GetCommissionResponse response = activity.requestHelper.parse(s, GetCommissionResponse.class);
        // A null parse result, or a response whose own success flag is false, gets the same toast
        // as an HTTP failure.
        if (response == null || !response.isSuccess()) {
            ToastUtils.showToast(activity, activity.getString(R.string.get_commission_failed));
            return;
        }

        GetCommissionResponse.Commission commission = response.getData();
        // A successful response without data leaves the views untouched and shows no message.
        if (commission == null) {
            return;
        }

        activity.recentCommissionView.setText(activity.getString(R.string.withdrawal_money_mark,
                PriceFormatter.formatPrice(commission.getCommission())));
        activity.freezeCommissionView.setText(activity.getString(R.string.withdrawal_money_mark,
                PriceFormatter.formatPrice(commission.getFreezeCommission())));
        activity.createTimeView.setText(PriceFormatter.formatTime(commission.getCreateTime()));
        // The group_info format receives the user count first and the formatted total revenue
        // second.
        activity.groupInfoView.setText(activity.getString(R.string.group_info,
                commission.getUserCount(),
                PriceFormatter.formatPrice(commission.getTotalRevenue())));
    }

    @Override
    protected void onFailure(HttpError httpError, HttpResponse httpResponse) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse httpResponse) {
        activity.dismissProgress();
    }
}
