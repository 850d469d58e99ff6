/*
 * Handles the reply to taking the product off distribution. A parsed, successful reply clears the
 * activity's distributionId, refreshes the distribute buttons, shows a success toast and posts a
 * PlaceholderEvent on the default EventBus. An empty, unparseable or unsuccessful body shows a
 * failure toast, a transport error shows a network toast, and onFinish hides loading.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.DeleteDistributionResponse;
import com.lorvono.ttwg.core.EventNames;
import com.qlq.ly.R;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class DeleteDistributionCallback extends HttpResponseCallback<String> {
    final ProductActivity activity;

    DeleteDistributionCallback(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        // An empty body is rejected before parsing and gets the same failure toast as an
        // unsuccessful reply.
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showToastRes(activity, R.string.delete_distribution_failed);
            return;
        }
        DeleteDistributionResponse deleteDistributionResponse = (DeleteDistributionResponse) activity.shelfChecker.parse(data, DeleteDistributionResponse.class);
        if (deleteDistributionResponse == null || !deleteDistributionResponse.isSuccess()) {
            ToastUtils.showToastRes(activity, R.string.delete_distribution_failed);
            return;
        }
        // distributionId is nulled before updateDistributeButtons, so the refresh runs against the
        // cleared id.
        activity.distributionId = null;
        activity.updateDistributeButtons();
        ToastUtils.showToastRes(activity, R.string.off_product_success);
        // The event is posted only after a confirmed removal, never on a failure path.
        EventNames.PlaceholderEvent event = new EventNames.PlaceholderEvent();
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.hideLoading();
    }
}
