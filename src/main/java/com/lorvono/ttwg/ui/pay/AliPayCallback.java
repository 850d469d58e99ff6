/*
 * Handles the server reply to an Alipay order-info request for AllPayActivity. The body is parsed
 * through the activity's payService into an AliPayResponse, and only a non-null result that
 * reports success is handed to startAlipay. Any other reply, or a failed request, ends in a toast,
 * and the loading indicator is dismissed from onFinish.
 */
package com.lorvono.ttwg.ui.pay;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.AliPayResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class AliPayCallback extends HttpResponseCallback<String> {

    final AllPayActivity activity;

    AliPayCallback(AllPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse res) {
        Logger.logWithTag("ALI_PAY", "onSuccess data-->" + data);
        AliPayResponse aliPayInfo = this.activity.payService.parse(data, AliPayResponse.class);
        // A null result from parse and a non-success reply both take the toast branch, so
        // startAlipay only receives a successful response.
        if (aliPayInfo != null && aliPayInfo.isSuccess()) {
            activity.startAlipay(aliPayInfo);
        } else {
            ToastUtils.showToastRes(this.activity, R.string.toast_get_pay_info_fail);
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse res) {
        Logger.logWithTag("ALI_PAY", "HttpException res-->" + res);
        ToastUtils.showToastRes(this.activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse res) {
        this.activity.dismissLoading();
    }
}
