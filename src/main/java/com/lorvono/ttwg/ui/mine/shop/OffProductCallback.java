/*
 * Handles the reply to a single off-shelf request from SupplierProductFragment.offProducts and
 * keeps the product that request was sent for. On success it removes that product from the
 * fragment's list, shows a success toast and posts a PlaceholderEvent on the default greenrobot
 * EventBus for any subscribers. A bad HTTP status or body shows a failure toast, and a network
 * error shows the generic network toast.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.app.Activity;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.DownAwayProductResponse;
import com.lorvono.ttwg.bean.response.GetDistributionResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class OffProductCallback extends HttpResponseCallback<String> {

    final SupplierProductFragment fragment;
    /**
     * This is the product the request concerns; its id picks which list entry to remove.
     */
    final GetDistributionResponse.PageInfo.DistributionInfo.Product product;
    final Activity activity;

    OffProductCallback(SupplierProductFragment fragment, GetDistributionResponse.PageInfo.DistributionInfo.Product product, Activity activity) {
        super();
        this.fragment = fragment;
        this.product = product;
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        if (response.isSuccessful()) {
            DownAwayProductResponse downawayRsp = (DownAwayProductResponse) fragment.jsonParser.parse(result, DownAwayProductResponse.class);
            if (downawayRsp != null && downawayRsp.isSuccess()) {
                // Removal goes by id rather than by position, because other replies from the same
                // batch may already have shifted the list.
                fragment.removeProductById(product.getId());
                ToastUtils.showToast(activity, activity.getString(R.string.off_product_success));
                EventNames.PlaceholderEvent event = new EventNames.PlaceholderEvent();
                de.greenrobot.event.EventBus.getDefault().post(event);
            } else {
                ToastUtils.showToast(activity, activity.getString(R.string.off_product_fail));
            }

        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.off_product_fail));
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToast(activity,
                activity.getString(R.string.text_network_not_force));
    }

    @Override
    protected void onFinish(HttpResponse response) {

    }
}
