/*
 * Runs the Alipay SDK payment call for a server-signed order string off the main thread. It posts
 * the raw result to the activity's PayHandler as message 1.
 */
package com.lorvono.ttwg.ui.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayTask implements Runnable {

    final AllPayActivity activity;
    final String payInfo;

    AlipayTask(AllPayActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造AliPay对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口获取支付结果
        String result = alipay.pay(payInfo);

        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = result;
        // The handler returns the result to the thread that created it, so the UI is updated
        // there.
        activity.handler.sendMessage(msg);
    }
}
