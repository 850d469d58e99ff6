package com.lorvono.ttwg.core.comment;

import com.lorvono.ttwg.bean.response.OrderCommentResponse;

/**
 * Reports success only when resp.r() is true and the parsed body reports success. Every other
 * path, including request errors, reports failure.
 */
class CommentPublishCallback extends com.lorvono.ttwg.lithttp.core.http.h.a.c_2<String> {

    final CommentSubmitter submitter;

    CommentPublishCallback(CommentSubmitter submitter) {

        this.submitter = submitter;
    }

    @Override
    protected void a(String body, com.lorvono.ttwg.lithttp.core.http.h.b_2 resp) {
        if (resp.r()) {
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
    protected void a(com.lorvono.ttwg.lithttp.core.http.b.b_2 httpError, com.lorvono.ttwg.lithttp.core.http.h.b_2 resp) {
        if (submitter.callback != null) {
            submitter.callback.onCommentFailed();
        }
    }

    /**
     * Left empty, so neither callback method is called from this path.
     */
    @Override
    protected void a(com.lorvono.ttwg.lithttp.core.http.h.b_2 resp) {
    }
}
