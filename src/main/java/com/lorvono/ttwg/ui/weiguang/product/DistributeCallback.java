/*
 * Handles the reply to distributing the product. The raw body is logged and then parsed with the
 * activity's productApi. On success, the returned data becomes the activity's distributionId, the
 * buttons are refreshed, a success toast is shown and a PlaceholderEvent is posted.
 * DeleteDistributionCallback sets the same field back to null, so together the two callbacks
 * switch the product's distribution state.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.DistributeResponse;
import com.lorvono.ttwg.core.EventNames;
import com.qlq.ly.R;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class DistributeCallback extends HttpResponseCallback<String> {
    final ProductActivity activity;

    DistributeCallback(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        Logger.logWithTag("DISTRIBUTION", "data-->" + data);
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showToastRes(activity, R.string.toast_distribution_fail);
            return;
        }
        DistributeResponse distributeResponse = (DistributeResponse) activity.productApi.parse(data, DistributeResponse.class);
        // A null result and a non-success flag share one toast, as does the empty-body check
        // above. Each early return skips the state change and the event.
        if (distributeResponse == null || !distributeResponse.isSuccess()) {
            ToastUtils.showToastRes(activity, R.string.toast_distribution_fail);
            return;
        }
        // The id from the reply is stored before updateDistributeButtons, so the refresh sees the
        // new distribution.
        activity.distributionId = distributeResponse.getData();
        activity.updateDistributeButtons();
        ToastUtils.showToastRes(activity, R.string.toast_distribution_success);
        EventNames.PlaceholderEvent event = new EventNames.PlaceholderEvent();
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    /**
     * onSuccess and onFailure never hide loading themselves; this is the only place they are
     * hidden.
     */
    @Override
    protected void onFinish(HttpResponse response) {
        activity.hideLoading();
    }
}
