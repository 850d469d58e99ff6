/*
 * Loads the shop for SupplierShopActivity, parsing the reply with its supplierHelper, and hides
 * the loading indicator when done.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.Shop;
import com.lorvono.ttwg.bean.response.ShopResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

/**
 * Hands the parsed shop to SupplierShopActivity.showShop.
 */
class ShopInfoCallback extends HttpResponseCallback<String> {

    final SupplierShopActivity activity;

    ShopInfoCallback(SupplierShopActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        // The HTTP status is not checked. Only a parsed, successful body reaches showShop, and
        // every failure shows a short message.
        ShopResponse rsp = (ShopResponse) activity.supplierHelper.parse(result, ShopResponse.class);
        if (rsp != null && rsp.isSuccess()) {
            Shop shop = rsp.getData();
            // getData() is passed on as it is, so showShop can receive null when a successful body
            // carries no data.
            activity.showShop(shop);
        } else {
            ToastUtils.showToastRes(activity, R.string.load_shop_info_fail);
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        // A network failure and a bad body share one message here, whereas the other callbacks use
        // a separate network toast.
        ToastUtils.showToastRes(activity, R.string.load_shop_info_fail);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        // Hiding the indicator here means neither onSuccess nor onFailure has to do it.
        activity.dismissLoading();
    }
}
