/*
 * Fills SupplierShopActivity's order counters from the shop management reply: the one-day count
 * goes to newOrderText and the seven-day count to sevenDayOrderText. A bad HTTP status or an
 * unsuccessful body shows a failure toast, and a network error shows the generic one. The loading
 * indicator is hidden when the request ends.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetShopManageInfoResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class ShopManageInfoCallback extends HttpResponseCallback<String> {

    final SupplierShopActivity activity;

    ShopManageInfoCallback(SupplierShopActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        if (response.isSuccessful()) {
            GetShopManageInfoResponse rsp = activity.shopHelper.parse(result, GetShopManageInfoResponse.class);
            if (rsp != null && rsp.isSuccess()) {
                // A successful body with no data leaves both counters as they were and shows no
                // toast.
                if (rsp.getData() != null) {
                    // Concatenating with "" turns the count into text, for example 3 becomes "3".
                    // TextView.setText(int) would instead treat an int as a string resource id.
                    String oneDayOrderNumber = "" + rsp.getData().getOneDayOrderNum();
                    String sevenDayOrderNumber = "" + rsp.getData().getSevenDayOrderNum();
                    activity.newOrderText.setText(oneDayOrderNumber);
                    activity.sevenDayOrderText.setText(sevenDayOrderNumber);
                }
            } else {
                ToastUtils.showToast(activity,
                        activity.getString(R.string.get_shop_manage_info_failed));
            }
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.get_shop_manage_info_failed));
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.dismissLoading();
    }
}
