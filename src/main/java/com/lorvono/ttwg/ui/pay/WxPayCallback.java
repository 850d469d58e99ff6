/*
 * Handles the reply to a WeChat Pay order-info request for AllPayActivity. The body is parsed
 * through payService into a WXPayResponse, and a non-null, successful result is passed to
 * startWechatPay. A failed parse, a non-success reply or a network failure each produce a toast,
 * and loading is dismissed in onFinish.
 */
package com.lorvono.ttwg.ui.pay;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.WXPayResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class WxPayCallback extends HttpResponseCallback<String> {

    final AllPayActivity activity;

    WxPayCallback(AllPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse res) {
        Logger.logWithTag("WXPay", "onSuccess data-->" + data);
        WXPayResponse wxPayInfo = this.activity.payService.parse(data, WXPayResponse.class);
        // A null result from parse and a non-success reply share the toast branch, so
        // startWechatPay only receives a successful response.
        if (wxPayInfo != null && wxPayInfo.isSuccess()) {
            activity.startWechatPay(wxPayInfo);
        } else {
            ToastUtils.showToastRes(this.activity, R.string.toast_get_pay_info_fail);
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse res) {
        ToastUtils.showToastRes(this.activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse res) {
        this.activity.dismissLoading();
    }
}
