/*
 * Turns the HTTP outcome of a comment publish into one call on the submitter's CommentCallback,
 * parsing the body as an OrderCommentResponse through the submitter's parser. Each path checks
 * submitter.callback for null, so a submit made without a callback ends without any report.
 */
package com.lorvono.ttwg.core.comment;

import com.lorvono.ttwg.bean.response.OrderCommentResponse;

/**
 * Reports success only when resp.isSuccessful() is true and the parsed body reports success. Every other
 * path, including request errors, reports failure.
 */
class CommentPublishCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {

    /**
     * Gives access to both the shared parser and the callback set by the latest submitComment
     * call.
     */
    final CommentSubmitter submitter;

    CommentPublishCallback(CommentSubmitter submitter) {

        this.submitter = submitter;
    }

    @Override
    protected void onSuccess(String body, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse resp) {
        if (resp.isSuccessful()) {
            // A body that fails to parse yields null and is reported the same way as a server-side
            // failure.
            OrderCommentResponse orderCommentResponse = (OrderCommentResponse) submitter.parse(body, OrderCommentResponse.class);
            if (orderCommentResponse != null && orderCommentResponse.isSuccess()) {
                if (submitter.callback != null) {
                    submitter.callback.onCommentSuccess();
                }
            } else {
                if (submitter.callback != null) {
                    submitter.callback.onCommentFailed();
                }
            }
        } else {
            if (submitter.callback != null) {
                submitter.callback.onCommentFailed();
            }
        }
    }

    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError httpError, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse resp) {
        if (submitter.callback != null) {
            submitter.callback.onCommentFailed();
        }
    }

    @Override
    protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse resp) {
    }
}
