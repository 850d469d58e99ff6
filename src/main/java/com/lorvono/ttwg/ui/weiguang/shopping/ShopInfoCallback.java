/*
 * Handles the reply to the shop information query. On success it stores the shop on the activity,
 * updates the info and view, and then calls loadProducts, so products are requested only after
 * shop info arrives. A network error shows a toast, and onFinish hides loading either way.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.ShopResponse;
import com.qlq.ly.R;

/**
 * 处理查询店铺信息结果的回调.
 *
 */
class ShopInfoCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {

    ShopInfoCallback(ProviderShopActivity activity) {this.activity = activity;}

    // 收到响应数据
    @Override
    protected void onSuccess(String data, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        Logger.logWithTag("QUERY_SHOP", "Shop data-->" + data);
        ShopResponse shop = (ShopResponse) activity.productConverter.fromJson(data, ShopResponse.class);
        if (shop != null && shop.isSuccess()) {
            activity.shop = shop.getData();
            activity.updateShopInfo();
            activity.updateShopView();
            // loadProducts is called only after activity.shop has been set and both views updated;
            // an unsuccessful reply skips it entirely.
            activity.loadProducts();
        }
    }

    // 请求失败
    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.load_shop_info_fail);
    }

    // 请求结束
    @Override
    protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
        activity.hideLoading();
    }

    private final ProviderShopActivity activity;
}
