/*
 * Handles the server reply to a rights application from ApplyRightsActivity. On business success
 * it returns the reason and cellphone to the page that started it, as RESULT_OK extras, and
 * closes. Otherwise it shows a generic submit-failure toast. The activity's requestManager parses
 * the body.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.app.Activity;
import android.content.Intent;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.OrderReturnResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.qlq.ly.R;

class ApplyRightsSubmitCallback extends HttpResponseCallback<String> {

    /**
     * 申请维权页面
     */
    private final ApplyRightsActivity activity;

    /**
     * 售后原因
     */
    private final String reason;

    /**
     * 联系电话
     */
    private final String cellphone;

    /**
     * Because reason and cellphone are captured here, the result carries the values passed when
     * the request was built, not whatever the form shows when the reply arrives.
     */
    ApplyRightsSubmitCallback(ApplyRightsActivity activity, String reason, String cellphone) {
        this.activity = activity;
        this.reason = reason;
        this.cellphone = cellphone;
    }

    @Override
    protected void onSuccess(String body, HttpResponse response) {
        // 请求收到了响应
        if (response.isSuccessful()) {
            // 经过HTTP层判定请求成功。去解析报文
            OrderReturnResponse respObject = (OrderReturnResponse)
                    activity.requestManager.parse(body, OrderReturnResponse.class);
            if (respObject != null && respObject.isSuccess()) {
                // 报文对象正常解析出来，判定业务成功，返回结果并关闭页面
                Intent intent = new Intent();
                // The caller must read the result back under the keys key_apply_reason and
                // key_cellphone_number.
                intent.putExtra("key_apply_reason", reason);
                intent.putExtra("key_cellphone_number", cellphone);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                // 报文对象解析失败，或者业务失败
                ToastUtils.showToast(activity, activity.getString(R.string.submit_fail));
            }
        } else {
            // HTTP层判定请求失败，提示句子
            ToastUtils.showToast(activity, activity.getString(R.string.submit_fail));
        }
    }

    /**
     * A network error shows the network toast, and the activity stays open with no result set.
     */
    @Override
    protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error, HttpResponse response) {
        // 请求出错，提示句子
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
    }

    @Override
    protected void onFinish(HttpResponse response) {
        // 请求结束
    }

}
