/*
 * Handles the paged commission-list reply for GroupCommissionActivity, working on that activity's
 * helper, orders, adapter, page and hasMore fields. When the parsed list is non-empty it is
 * appended to orders, the adapter is refreshed and page advances. An empty list clears hasMore the
 * first time and shows a no-more toast afterwards. Empty bodies and unsuccessful replies show a
 * failure toast, transport errors show a network toast, and onFinish hides loading.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.QueryCommissionResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class CommissionListCallback extends HttpResponseCallback<String> {
    final GroupCommissionActivity activity;

    CommissionListCallback(GroupCommissionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response)
    {
        Logger.logWithTag("MembersConsumption", "data-->" + data);
        // Unlike the colonel callback, only an empty body is checked here; the response's own
        // success state is not read.
        if (!TextUtils.isEmpty(data)) {
            QueryCommissionResponse resp = activity.helper
                    .parse(data, QueryCommissionResponse.class);
            if (resp != null && resp.isSuccess()) {

                if (resp.getData() != null && resp.getData().getList() != null
                        && resp.getData().getList().size() > 0) {
                    // page is incremented only after rows are added, so a failed or empty reply
                    // leaves the page count unchanged.
                    activity.orders.addAll(resp.getData().getList());
                    activity.adapter.notifyDataSetChanged();
                    // 记录已经查询到了第几页
                    activity.page++;
                } else {
                    if (activity.hasMore) {
                        activity.hasMore = false;
                    } else {
                        ToastUtils.showToast(activity, activity.getString(R.string.no_any_more));
                    }
                }

            } else {
                ToastUtils.showToast(activity, activity.getString(R.string.get_commission_failed));
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.get_commission_failed));
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        // Only hideLoading runs here; no request flag is reset.
        activity.hideLoading();
    }
}
