/*
 * Handles the reply to a UnionPay order-info request for AllPayActivity. The body is parsed
 * through payService into a UnionPayResponse, and a non-null, successful result is passed to
 * startUnionPay. A failed parse, a non-success reply or a network failure each produce a toast,
 * and loading is dismissed in onFinish.
 */
package com.lorvono.ttwg.ui.pay;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.UnionPayResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class UnionPayCallback extends HttpResponseCallback<String> {

    final AllPayActivity activity;

    UnionPayCallback(AllPayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse res) {
        Logger.logWithTag("UNION_PAY", "onSuccess data-->" + data);
        UnionPayResponse unionInfo = this.activity.payService.parse(data, UnionPayResponse.class);
        if (unionInfo != null && unionInfo.isSuccess()) {
            activity.startUnionPay(unionInfo);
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
