/*
 * Loads shop details for ProductActivity. The logged body is parsed with productApi and stored in
 * the activity's shopResponse, and bindShop runs only for a successful result. onFailure is empty,
 * and onFinish hides loading.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import com.lorvono.ttwg.bean.response.ShopResponse;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class ShopCallback extends HttpResponseCallback<String> {
    final ProductActivity activity;

    ShopCallback(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        Logger.logWithTag("QUERY_SHOP", "Shop data-->" + data);
        // The field is assigned even when the parse yields null or an unsuccessful response. Later
        // readers of shopResponse must check it themselves.
        activity.shopResponse = (ShopResponse) activity.productApi.parse(data, ShopResponse.class);
        if (activity.shopResponse != null && activity.shopResponse.isSuccess()) {
            activity.bindShop(activity.shopResponse);
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.hideLoading();
    }
}
