/*
 * Parses the order status reply for MyShopActivity with the activity's jsonParser and hides its
 * loading indicator when the request finishes.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.QueryOrderStatusResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

/**
 * Feeds order status into MyShopActivity.showOrderStatus. A bad HTTP status and an unparseable or
 * unsuccessful body share one toast; a network error gets another.
 */
class MyShopOrderStatusCallback extends HttpResponseCallback<String> {

    final MyShopActivity activity;

    MyShopOrderStatusCallback(MyShopActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        // The body is parsed only when the HTTP response itself reports success.
        if (response.isSuccessful()) {
            QueryOrderStatusResponse rsp = activity.jsonParser.parse(result, QueryOrderStatusResponse.class);
            // isSuccess is the server's own flag inside the body, which is checked separately from
            // the HTTP result above.
            if (rsp != null && rsp.isSuccess()) {
                activity.showOrderStatus(rsp);
            } else {
                ToastUtils.showToast(activity, activity.getString(R.string.get_order_status_failed));
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.get_order_status_failed));
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // A transport failure gets the generic network message rather than the order-status
        // failure text, so the user can tell the two cases apart.
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        // Hiding the indicator here covers both the success path and the failure path with a
        // single call.
        activity.dismissLoading();
    }
}
