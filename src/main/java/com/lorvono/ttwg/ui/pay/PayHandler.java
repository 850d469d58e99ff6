/*
 * Handles on the main thread the Alipay result posted by AlipayTask as message 1. It parses the
 * raw string with AlipayResult and branches on its status. The success status and the confirming
 * status each show a toast and call notifyPayed; any other status shows a failure toast and opens
 * the unpaid order list. Messages with any other code are ignored.
 */
package com.lorvono.ttwg.ui.pay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.ui.pay.alipay.AlipayResult;
import com.qlq.ly.R;

@SuppressLint("HandlerLeak")
class PayHandler extends Handler {

    final AllPayActivity activity;

    PayHandler(AllPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: {

            // msg.obj is the raw string returned by PayTask.pay.
            AlipayResult payResult = new AlipayResult((String) msg.obj);
            String resultStatus = payResult.resultStatus;

            Logger.logWithTag("Ali pay result", "resultStatus=" + resultStatus);

            if (TextUtils.equals(resultStatus, AllPayActivity.ALIPAY_RESULT_SUCCESS)) {
                ToastUtils.showToastRes(activity, R.string.pay_success);
                activity.notifyPayed();
            } else if (TextUtils.equals(resultStatus, AllPayActivity.ALIPAY_RESULT_CONFIRMING)) {
                ToastUtils.showToastRes(activity, R.string.pay_confirming);
                activity.notifyPayed();
            } else {
                ToastUtils.showToastRes(activity, R.string.pay_fail);
                activity.goToUnpaidOrders();
            }
        }
            break;
        default:
            break;
        }
    }
}
