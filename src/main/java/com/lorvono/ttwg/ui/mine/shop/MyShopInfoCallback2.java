/*
 * Stores the shop from a successful response in MyShopActivity.shop, without touching the UI or
 * the loading indicator.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.bean.response.ShopResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class MyShopInfoCallback2 extends HttpResponseCallback<String> {

    final MyShopActivity activity;

    MyShopInfoCallback2(MyShopActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        ShopResponse rsp = activity.jsonParser.parse(result, ShopResponse.class);
        // After a failed parse, an unsuccessful body or a network failure, activity.shop keeps its
        // earlier value.
        if (rsp != null && rsp.isSuccess()) {
            activity.shop = rsp.getData();
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {

    }

    @Override
    protected void onFinish(HttpResponse response) {

    }
}
