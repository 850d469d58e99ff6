/*
 * Handles the reply to a withdrawal-record page request for WithdrawalRecordActivity. It updates
 * the activity's shared list, page counter and hasMore flag. When the request finishes, it hides
 * the activity's loading dialog.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetWithdrawalRecordResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class WithdrawalRecordCallback extends HttpResponseCallback<String> {
    final WithdrawalRecordActivity activity;

    WithdrawalRecordCallback(WithdrawalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String e, HttpResponse response) {

        // An unsuccessful HTTP response, a body that does not parse, and a failed business result
        // all end in the same withdrawal_failed toast.
        if (response.isSuccessful()) {
            GetWithdrawalRecordResponse responseEntity = (GetWithdrawalRecordResponse) activity.jsonParser.parse(e,
                    GetWithdrawalRecordResponse.class);
            if (responseEntity != null) {
                if (responseEntity.isSuccess()) {
                    GetWithdrawalRecordResponse.WithdrawalRecords obj = responseEntity.getData();

                    // A missing data object, a missing list and an empty list all mean there are
                    // no more rows. The divider is hidden only when nothing has been loaded at
                    // all.
                    if (obj == null || obj.getList() == null || obj.getList().size() <= 0) {
                        activity.dividerLayout.setVisibility(activity.records.size() == 0 ? View.GONE : View.VISIBLE);
                        // The first empty page turns hasMore off without a message. Each later
                        // empty page shows the no-more toast.
                        if (activity.hasMore) {
                            activity.hasMore = false;
                        } else {
                            ToastUtils.showToast(activity, activity.getString(R.string.no_any_more));
                        }
                        return;
                    }
                    // pageNo advances only on a non-empty page, so after an empty result the next
                    // load asks for the same page again.
                    activity.records.addAll(obj.getList());
                    activity.adapter.notifyDataSetChanged();
                    activity.pageNo++;
                    return;
                }

                ToastUtils.showToast(activity, activity.getString(R.string.withdrawal_failed));
                return;
            }
            ToastUtils.showToast(activity, activity.getString(R.string.withdrawal_failed));
            return;
        }
        ToastUtils.showToast(activity, activity.getString(R.string.withdrawal_failed));
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // Transport errors show the network toast instead of withdrawal_failed.
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.hideLoading();
    }
}
