/*
 * Handles the server reply to a cancel-order request sent by CancelOrderConfirmListener2, and
 * reaches the order detail activity and confirm dialog through that listener. A non-empty reply is
 * parsed into CancelOrderResponse. Only a parsed reply that reports success shows the success
 * toast, posts an IndexEvent with value 0 on the default EventBus and closes the activity; every
 * other reply shows the failure toast. onFinish dismisses both the loading dialog and the confirm
 * dialog.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.CancelOrderResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import de.greenrobot.event.EventBus;

/**
 * 取消订单的回调
 */
 class CancelOrderCallback2 extends HttpResponseCallback<String> {

    CancelOrderCallback2(CancelOrderConfirmListener2 owner) {
        this.owner = owner;
    }

    /**
     * The listener that sent the request; its activity and dialog fields are the only UI this
     * callback touches.
     */
    final CancelOrderConfirmListener2 owner;

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        Logger.log("--------------cancelOrder---------" + result);
        if (!TextUtils.isEmpty(result)) {
            CancelOrderResponse cancelOrderResponse = owner.activity.jsonParser.parse(result, CancelOrderResponse.class);
            // A null parse result and a reply whose isSuccess() is false both take this early
            // return, so neither the event post nor finish() happens.
            if (cancelOrderResponse == null || !cancelOrderResponse.isSuccess()) {
                ToastUtils.showToastRes(owner.activity, R.string.cancel_order_failure);
                return;
            }
            ToastUtils.showToastRes(owner.activity, R.string.cancel_order_success);
            EventNames.IndexEvent indexEvent = new EventNames.IndexEvent();
            indexEvent.setValue(0);
            EventBus.getDefault().post(indexEvent);
            owner.activity.finish();
        } else {
            ToastUtils.showToastRes(owner.activity, R.string.cancel_order_failure);
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        owner.activity.dismissLoadingDialog();
        ToastUtils.showToastRes(owner.activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        owner.activity.dismissLoadingDialog();
        owner.dialog.dismiss();
    }
}
