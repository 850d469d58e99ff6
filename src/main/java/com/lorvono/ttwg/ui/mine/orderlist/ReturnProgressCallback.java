/*
 * Loads the after-sale progress reply into OrderReturnProgressActivity. On business success the
 * parsed data replaces activity.returnDetail, the scroll view jumps to the top and the page is
 * bound again. Any failure only shows a toast and keeps the previous detail.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.widget.ScrollView;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.OrderReturnProgressResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.qlq.ly.R;

class ReturnProgressCallback extends HttpResponseCallback<String> {

    /**
     * 当前详情页
     */
    private final OrderReturnProgressActivity activity;

    ReturnProgressCallback(OrderReturnProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String body, HttpResponse response) {
        // 请求收到了响应
        if (response.isSuccessful()) {
            // 经过HTTP层判定请求成功。去解析报文
            OrderReturnProgressResponse respObj = (OrderReturnProgressResponse)
                    activity.orderHelper.parse(body, OrderReturnProgressResponse.class);
            if (respObj != null && respObj.isSuccess()) {
                // 报文对象正常解析出来，判定业务成功
                // 处理返回数据，在页面上绑定刷新页面
                activity.returnDetail = respObj.getData();
                // Scrolling to the top first means the refreshed detail is shown from its start.
                activity.rightsScrollView.fullScroll(ScrollView.FOCUS_UP);
                activity.bindReturnDetail();
            } else {
                // 报文对象解析失败，或者业务失败，提示句子
                ToastUtils.showToast(activity, activity.getString(R.string.query_return_progress_failed));
            }
        } else {
            // HTTP层判定请求失败，提示句子
            ToastUtils.showToast(activity, activity.getString(R.string.query_return_progress_failed));
        }
    }

    /**
     * A network error shows the network toast and leaves returnDetail untouched.
     */
    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, HttpResponse response) {
        // 请求出错，提示句子
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    /**
     * Unlike the reason callbacks, nothing is hidden here, so this request does not affect the
     * loading indicator.
     */
    @Override
    protected void onFinish(HttpResponse response) {
        // 请求结束
    }

}
