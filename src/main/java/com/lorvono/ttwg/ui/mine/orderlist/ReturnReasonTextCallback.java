/*
 * Shows the reason of an existing after-sale request on OrderReturnProgressActivity. It fetches
 * the full reason list and picks the entry whose dictCode equals the activity's returnType. The
 * whole list is kept in activity.returnReasons.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetReturnReasonListResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.qlq.ly.R;

class ReturnReasonTextCallback extends HttpResponseCallback<String> {

    /**
     * 当前售后详情页
     */
    private final OrderReturnProgressActivity activity;

    ReturnReasonTextCallback(OrderReturnProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String body, HttpResponse response) {
        // 请求收到了响应
        if (response.isSuccessful()) {
            // 经过HTTP层判定请求成功。去解析报文
            GetReturnReasonListResponse respObj = (GetReturnReasonListResponse)
                    activity.orderHelper.parse(body, GetReturnReasonListResponse.class);
            if (respObj != null && respObj.isSuccess()) {
                // 报文对象正常解析出来，判定业务成功
                // 处理返回数据，查找所对应的原因并显示在页面上
                activity.returnReasons = respObj.getData();
                // If the data is null or no entry matches, refundReasonText is left unchanged and
                // no toast is shown.
                if (null != activity.returnReasons) {
                    for (GetReturnReasonListResponse.ReturnReason reason : activity.returnReasons) {
                        // Null entries are skipped, and the first match wins; for example, with
                        // returnType 3 the first reason whose code is 3 is displayed.
                        if (null != reason && reason.getDictCode() == activity.returnType) {
                            activity.refundReasonText.setText(reason.getDictName());
                            // The early return skips any later entries that have the same code.
                            return;
                        }
                    }
                }
            } else {
                // 报文对象解析失败，或者业务失败，提示句子
                ToastUtils.showToast(activity, activity.getString(R.string.get_return_reason_list_fail));
            }
        } else {
            // HTTP层判定请求失败，提示句子
            ToastUtils.showToast(activity, activity.getString(R.string.get_return_reason_list_fail));
        }
    }

    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, HttpResponse response) {
        // 请求出错，提示句子
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    /**
     * The loading indicator is hidden here rather than in onSuccess, which returns early once a
     * match is found.
     */
    @Override
    protected void onFinish(HttpResponse response) {
        // 请求结束
        activity.hideLoading();
    }

}
