/*
 * Parses recent order status with SupplierShopActivity's shopHelper and hides the activity's
 * loading indicator when the request finishes. It follows the same pattern as
 * MyShopOrderStatusCallback, but for the supplier shop screen.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.QueryOrderStatusResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

/**
 * Passes recent order status to SupplierShopActivity.showOrderStatus. A bad HTTP status and an
 * unparseable or unsuccessful body show the same toast; a network error shows another.
 */
class RecentOrderCallback extends HttpResponseCallback<String> {

    final SupplierShopActivity activity;

    RecentOrderCallback(SupplierShopActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        // Both the HTTP response and the body's own success flag must pass before showOrderStatus
        // is called.
        if (response.isSuccessful()) {
            QueryOrderStatusResponse rsp = activity.shopHelper.parse(result, QueryOrderStatusResponse.class);
            if (rsp != null && rsp.isSuccess()) {
                activity.showOrderStatus(rsp);
            } else {
                ToastUtils.showToast(activity,
                        activity.getString(R.string.get_recent_order_fail));
            }
        } else {
            ToastUtils.showToast(activity,
                    activity.getString(R.string.get_recent_order_fail));
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // A transport failure gets the generic network message rather than the recent-order
        // failure text, so the user can tell the two cases apart.
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        // Hiding the indicator here covers every outcome of the request with a single call.
        activity.dismissLoading();
    }
}
