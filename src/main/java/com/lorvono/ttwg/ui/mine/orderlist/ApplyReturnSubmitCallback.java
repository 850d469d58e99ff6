package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.OrderReturnResponse;
import com.lorvono.ttwg.core.IndexEvent;
import com.lorvono.ttwg.lithttp.core.http.h.a.c_2;
import com.lorvono.ttwg.lithttp.core.http.h.b_2;
import com.qlq.ly.R;

/**
 * Handles the reply to the after-sale submit. Every toast depends on isReturnMoney, choosing
 * between refund wording and goods-return wording.
 */
class ApplyReturnSubmitCallback extends c_2<String> {

    /**
     * 申请售后页面
     */
    private final OrderReturnActivity activity;

    ApplyReturnSubmitCallback(OrderReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void a(String body, b_2 response) {
        // 请求收到了响应
        if (response.r()) {
            // 经过HTTP层判定请求成功。去解析报文
            OrderReturnResponse respObject = (OrderReturnResponse)
                    activity.imageSelector.a(body, OrderReturnResponse.class);
            if (respObject != null && respObject.isSuccess()) {
                // 报文对象正常解析出来，判定业务成功，提示句子
                String prompt = activity.getString(activity.isReturnMoney ?
                        R.string.apply_return_money_success : R.string.apply_order_return_success);
                ToastUtils.showToast(activity, prompt);
                // On success, posts an IndexEvent with value 4 through b.a.a.c_2 before closing.
                // The cancel listeners post the same value.
                IndexEvent event = new IndexEvent();
                event.setValue(4);
                b.a.a.c_2.a().d(event);
                // Closed only on business success. Failures keep the page open so the user can
                // resubmit.
                activity.finish();
            } else {
                // 报文对象解析失败，或者业务失败，提示句子
                String prompt = activity.getString(activity.isReturnMoney ?
                        R.string.apply_return_money_fail : R.string.apply_order_return_failed);
                ToastUtils.showToast(activity, prompt);
            }
        } else {
            // HTTP层判定请求失败，提示句子
            String prompt = activity.getString(activity.isReturnMoney ?
                    R.string.apply_return_money_fail : R.string.apply_order_return_failed);
            ToastUtils.showToast(activity, prompt);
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
    }

}
