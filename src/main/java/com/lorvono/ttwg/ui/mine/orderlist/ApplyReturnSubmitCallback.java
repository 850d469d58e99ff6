/*
 * Handles the server reply to an after-sale return submission from OrderReturnActivity. The reply
 * becomes a toast and, only on business success, an EventBus post and closing of the page. The
 * activity's isReturnMoney flag chooses between refund wording and goods-return wording in every
 * branch. The activity's imageSelector field is what parses the reply body.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.OrderReturnResponse;
import com.lorvono.ttwg.core.EventNames.IndexEvent;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.qlq.ly.R;

class ApplyReturnSubmitCallback extends HttpResponseCallback<String> {

    /**
     * 申请售后页面
     */
    private final OrderReturnActivity activity;

    ApplyReturnSubmitCallback(OrderReturnActivity activity) {
        this.activity = activity;
    }

    /**
     * There are three outcomes: HTTP failure, a body that fails to parse or reports a business
     * failure, and full success. Only full success closes the activity; the other two keep it open
     * and show a failure toast.
     */
    @Override
    protected void onSuccess(String body, HttpResponse response) {
        // 请求收到了响应
        if (response.isSuccessful()) {
            // 经过HTTP层判定请求成功。去解析报文
            OrderReturnResponse respObject = (OrderReturnResponse)
                    activity.imageSelector.parse(body, OrderReturnResponse.class);
            if (respObject != null && respObject.isSuccess()) {
                // 报文对象正常解析出来，判定业务成功，提示句子
                String prompt = activity.getString(activity.isReturnMoney ?
                        R.string.apply_return_money_success : R.string.apply_order_return_success);
                ToastUtils.showToast(activity, prompt);
                // On success, posts an IndexEvent with value 4 through EventBus before closing.
                // The cancel listeners post the same value.
                IndexEvent event = new IndexEvent();
                event.setValue(4);
                de.greenrobot.event.EventBus.getDefault().post(event);
                // finish() runs after the toast and the post, so both are issued while this
                // activity is still the current page.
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

    /**
     * Transport errors get the generic network toast, not the money- or goods-specific failure
     * text that onSuccess uses.
     */
    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, HttpResponse response) {
        // 请求出错，提示句子
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    /**
     * Nothing is done when the request ends, so this request never hides a loading indicator.
     */
    @Override
    protected void onFinish(HttpResponse response) {
        // 请求结束
    }

}
