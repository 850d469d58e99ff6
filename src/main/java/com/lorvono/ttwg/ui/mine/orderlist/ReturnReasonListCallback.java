package com.lorvono.ttwg.ui.mine.orderlist;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetReturnReasonListResponse;
import com.lorvono.ttwg.lithttp.core.http.h.a.c_2;
import com.lorvono.ttwg.lithttp.core.http.h.b_2;
import com.qlq.ly.R;

import java.util.Collections;

/**
 * Loads the return reasons, sorts them and rebuilds reasonNames. hideLoading is called from the
 * end callback, not from the success branch.
 */
class ReturnReasonListCallback extends c_2<String> {

    /**
     * 申请售后页面
     */
    private final OrderReturnActivity activity;

    ReturnReasonListCallback(OrderReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(String body, b_2 response) {
        // 请求收到了响应
        if (response.r()) {
            // 经过HTTP层判定请求成功。去解析报文
            GetReturnReasonListResponse respObj = (GetReturnReasonListResponse)
                    activity.imageSelector.a(body, GetReturnReasonListResponse.class);
            if (respObj != null && respObj.isSuccess()) {
                // 报文对象正常解析出来，判定业务成功
                // 处理返回数据，排序后生成原因名称列表
                activity.reasonList = respObj.getData();
                if (null != activity.reasonList) {
                    // Sorting uses the natural ordering of the reasons, so reasonNames follows
                    // that order. Entries with an empty name are skipped, so an index into
                    // reasonNames need not match the same index in reasonList.
                    Collections.sort(activity.reasonList);
                    // Cleared before refilling so that a repeated request does not duplicate
                    // names.
                    activity.reasonNames.clear();
                    for (GetReturnReasonListResponse.ReturnReason reason : activity.reasonList) {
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
    protected void a(com.lorvono.ttwg.lithttp.core.http.b.b_2 error, b_2 response) {
        // 请求出错，提示句子
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void a(b_2 response) {
        // 请求结束
        activity.hideLoading();
    }

}
