/*
 * Appends one page of order commissions from the reply to the activity's commission list and
 * refreshes its adapter. The page counter advances only when a page brought rows. Empty pages
 * drive the hasMore flag, and onFinish dismisses the progress indicator.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.OrderCommission;
import com.lorvono.ttwg.bean.response.QueryCommissionResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.ArrayList;

class QueryCommissionCallback extends HttpResponseCallback<String> {
    final GroupColonelActivity activity;

    QueryCommissionCallback(GroupColonelActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String s, HttpResponse httpResponse) {
        // Unlike the other callbacks here, this checks the body text rather than the HTTP status;
        // an empty or null body gets the failure toast.
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showToast(activity, activity.getString(R.string.get_commission_failed));
            return;
        }

        QueryCommissionResponse response = activity.requestHelper.parse(s, QueryCommissionResponse.class);
        if (response == null || !response.isSuccess()) {
            ToastUtils.showToast(activity, activity.getString(R.string.get_commission_failed));
            return;
        }

        // For example, a page with 10 rows appends them and moves pageNo from 2 to 3. The first
        // empty page after that only sets hasMore to false, and any further empty page shows the
        // no-more toast.
        if (response.getData() != null
                && response.getData().getList().size() > 0) {
            ArrayList<OrderCommission> commissions = response.getData().getList();
            activity.commissionList.addAll(commissions);
            activity.adapter.notifyDataSetChanged();

            activity.pageNo++;
        } else if (activity.hasMore) {
            activity.hasMore = false;
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.no_any_more));
        }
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
