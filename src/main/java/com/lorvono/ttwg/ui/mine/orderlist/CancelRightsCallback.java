package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.bean.response.CancelRightsResponse;
import com.lorvono.ttwg.lithttp.core.http.h.a.c_2;
import com.lorvono.ttwg.lithttp.core.http.h.b_2;

/**
 * Turns the cancel-rights reply into a single listener call. onSuccess is called only when parsing
 * and the business result both succeed; onFailure is called on every other path, including request
 * errors. With a null listener the outcome is dropped.
 */
class CancelRightsCallback extends c_2<String> {

    /**
     * 页面对象
     */
    private final OrderReturnProgressActivity activity;

    /**
     * 操作监听器
     */
    private final OrderReturnProgressActivity.CancelCallback listener;

    CancelRightsCallback( OrderReturnProgressActivity activity, OrderReturnProgressActivity.CancelCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void a(String body, b_2 response) {
        // 请求收到了响应
        if (response.r()) {
            // 经过HTTP层判定请求成功。去解析报文
            CancelRightsResponse respObj = (CancelRightsResponse)
                    activity.orderHelper.a(body, CancelRightsResponse.class);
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

    @Override
    protected void a(com.lorvono.ttwg.lithttp.core.http.b.b_2 error, b_2 response) {
        // 请求出错，通知监听器
        if (listener != null)
            listener.onFailure();
    }

    @Override
    protected void a(b_2 response) {
        // 请求结束
    }

}
