/*
 * Fills OrderReturnActivity's reason choices from the server. The parsed list is stored in
 * reasonList and sorted, and its non-empty names are copied into reasonNames. Failures only show a
 * toast, and onFinish hides the loading indicator when the request ends.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetReturnReasonListResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.qlq.ly.R;

import java.util.Collections;

class ReturnReasonListCallback extends HttpResponseCallback<String> {

    /**
     * 申请售后页面
     */
    private final OrderReturnActivity activity;

    ReturnReasonListCallback(OrderReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String body, HttpResponse response) {
        // 请求收到了响应
        if (response.isSuccessful()) {
            // 经过HTTP层判定请求成功。去解析报文
            GetReturnReasonListResponse respObj = (GetReturnReasonListResponse)
                    activity.imageSelector.parse(body, GetReturnReasonListResponse.class);
            if (respObj != null && respObj.isSuccess()) {
                // 报文对象正常解析出来，判定业务成功
                // 处理返回数据，排序后生成原因名称列表
                activity.reasonList = respObj.getData();
                if (null != activity.reasonList) {
                    // Collections.sort uses the natural ordering of ReturnReason, so that type
                    // must be Comparable, and reasonNames follows the sorted order.
                    Collections.sort(activity.reasonList);
                    activity.reasonNames.clear();
                    for (GetReturnReasonListResponse.ReturnReason reason : activity.reasonList) {
                        // Entries with a null or empty dictName are left out, so indexes in
                        // reasonNames and reasonList need not match. For example, sorted reasons
                        // A, "", C give names [A, C], where C is index 1 in reasonNames but index
                        // 2 in reasonList.
                        if (!TextUtils.isEmpty(reason.getDictName())) {
                            activity.reasonNames.add(reason.getDictName());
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
     * Hiding the loading indicator here covers success, business failure and network error in one
     * place.
     */
    @Override
    protected void onFinish(HttpResponse response) {
        // 请求结束
        activity.hideLoading();
    }

}
