/*
 * Turns the HTTP reply of a cancel request into the two-method CancelCallback contract, so one
 * transport callback can drive the different cancel listeners of OrderReturnProgressActivity. The
 * activity's orderHelper parses the body as a CancelRightsResponse.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.bean.response.CancelRightsResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;

class CancelRightsCallback extends HttpResponseCallback<String> {

    /**
     * 页面对象
     */
    private final OrderReturnProgressActivity activity;

    /**
     * 操作监听器
     */
    private final OrderReturnProgressActivity.CancelCallback listener;

    /**
     * listener may be null. Every branch checks it, so with a null listener the request runs
     * without notifying anyone.
     */
    CancelRightsCallback( OrderReturnProgressActivity activity, OrderReturnProgressActivity.CancelCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * listener.onSuccess is called only when the HTTP status is successful, the body parses and
     * isSuccess() is true. A parse failure and a business failure both map to onFailure.
     */
    @Override
    protected void onSuccess(String body, HttpResponse response) {
        // 请求收到了响应
        if (response.isSuccessful()) {
            // 经过HTTP层判定请求成功。去解析报文
            CancelRightsResponse respObj = (CancelRightsResponse)
                    activity.orderHelper.parse(body, CancelRightsResponse.class);
            if (respObj != null && respObj.isSuccess()) {
                // 报文对象正常解析出来，判定业务成功，通知监听器
                if (listener != null)
                    listener.onSuccess();
            } else {
                // 报文对象解析失败，或者业务失败，通知监听器
                if (listener != null)
                    listener.onFailure();
            }
        } else {
            // HTTP层判定请求失败，通知监听器
            if (listener != null)
                listener.onFailure();
        }
    }

    /**
     * Transport errors also map to listener.onFailure, so a listener cannot tell a network error
     * from a rejected cancel.
     */
    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, HttpResponse response) {
        // 请求出错，通知监听器
        if (listener != null)
            listener.onFailure();
    }

    @Override
    protected void onFinish(HttpResponse response) {
        // 请求结束
    }

}
