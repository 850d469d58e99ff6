package com.lorvono.ttwg.ui.mine;

import com.lorvono.ttwg.bean.response.ProductCollectResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

/**
 * Shows how many products the user collects; data holds the count.
 */
class ProductCollectCallback extends HttpResponseCallback<String> {

    final MineFragment fragment;

    ProductCollectCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        ProductCollectResponse countResponse = fragment.responseParser.parse(data, ProductCollectResponse.class);
        if (countResponse != null && countResponse.isSuccess()) {
            fragment.attentionBabyAmountText.setText(String.valueOf(countResponse.getData()));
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
