package com.lorvono.ttwg.ui.mine;

import com.lorvono.ttwg.bean.response.ShopCollectResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

/**
 * Shows how many shops the user collects; data holds the count.
 */
class ShopCollectCallback extends HttpResponseCallback<String> {

    final MineFragment fragment;

    ShopCollectCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        ShopCollectResponse countResponse = fragment.responseParser.parse(data, ShopCollectResponse.class);
        if (countResponse != null && countResponse.isSuccess()) {
            fragment.attentionShopAmountText.setText(String.valueOf(countResponse.getData()));
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
    }

    @Override
    protected void onFinish(HttpResponse response) {
        fragment.getBaseActivity().hideLoading();
    }
}
