/*
 * Handles the comment-list reply for ProductActivity. The body is parsed through the activity's
 * shopApi and passed to bindComments when the result reports success; otherwise the loading
 * indicator is hidden.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import com.lorvono.ttwg.bean.response.CommentListResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class CommentListCallback extends HttpResponseCallback<String> {
    final ProductActivity activity;

    CommentListCallback(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) {
        CommentListResponse commentListResponse = (CommentListResponse) activity.shopApi.parse(data, CommentListResponse.class);
        // A null parse result and a non-success flag both go to the failure path. onFinish is
        // empty, so this branch and onFailure are the only places this callback hides loading.
        if (commentListResponse == null || !commentListResponse.isSuccess()) {
            activity.hideLoading();
        } else {
            activity.bindComments(commentListResponse);
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        activity.hideLoading();
    }

    @Override
    protected void onFinish(HttpResponse response) {
    }
}
