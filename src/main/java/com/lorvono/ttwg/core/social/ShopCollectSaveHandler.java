/*
 * Turns the HTTP result of a shop-favourite save into CollectCallback calls. The response string
 * goes to onSuccess. On failure the response's text goes to onFailure and a network toast is shown
 * using the manager's context.
 */
package com.lorvono.ttwg.core.social;

import com.qlq.ly.R;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class ShopCollectSaveHandler extends HttpResponseCallback<String> {

    final CollectManager owner;

    final CollectManager.CollectCallback callback;

    ShopCollectSaveHandler(CollectManager owner, CollectManager.CollectCallback callback) {
        super();

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        if (callback != null) {
            callback.onFailure(response.toString());
        }
        // The toast is shown even without a callback.
        ToastUtils.showToastRes(owner.context, R.string.text_network_not_force);
    }

    /**
     * No work is needed when the request finishes.
     */
    @Override
    protected void onFinish(HttpResponse response) {
    }
}
