/*
 * Handles the server reply to a confirm-receipt request sent by VerifyGoodConfirmListener2, and
 * reaches the order detail activity and confirm dialog through that listener. A non-empty reply is
 * parsed into VerifyGoodResponse. Success shows the success toast and calls
 * notifyOrderChangedAndFinish on the activity. An empty reply, a null parse result or an
 * unsuccessful result shows the failure toast. A network failure shows the network toast, and
 * onFinish dismisses the confirm dialog.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.VerifyGoodResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

/**
 * 确认收货
 */
 class VerifyGoodCallback2 extends HttpResponseCallback<String> {
    VerifyGoodCallback2(VerifyGoodConfirmListener2 owner) {
        this.owner = owner;
    }

    final VerifyGoodConfirmListener2 owner;

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        Logger.log("----------verifyGood----------"+result);
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showToastRes(owner.activity, R.string.text_verify_good_failure);
        } else {
            VerifyGoodResponse verifyGoodResponse = owner.activity.jsonParser.parse(result, VerifyGoodResponse.class);
            if (verifyGoodResponse == null) {
                ToastUtils.showToastRes(owner.activity, R.string.text_verify_good_failure);
            } else {
                if (verifyGoodResponse.isSuccess()) {
                    ToastUtils.showToastRes(owner.activity, R.string.text_verify_good_success);
                    // The cancel and delete callbacks post the IndexEvent and call finish()
                    // themselves; this path hands that step to the activity's
                    // notifyOrderChangedAndFinish.
                    owner.activity.notifyOrderChangedAndFinish();
                } else {
                    ToastUtils.showToastRes(owner.activity, R.string.text_verify_good_failure);
                }
            }
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToastRes(owner.activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        owner.dialog.dismiss();
    }
}
