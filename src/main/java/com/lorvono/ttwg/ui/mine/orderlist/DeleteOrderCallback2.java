/*
 * Handles the server reply to a delete-order request made from the order detail screen. The reply
 * text is parsed with the activity's jsonParser into DeleteOrderResponseInOrderDetail. A
 * successful result shows the success toast, posts an IndexEvent with value 0 on the default
 * EventBus and finishes the activity. An empty string, a null parse result or an unsuccessful
 * result each show the delete-failure toast and leave the screen open. Both onFailure and onFinish
 * dismiss the activity's loading dialog.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.DeleteOrderResponseInOrderDetail;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import de.greenrobot.event.EventBus;

/**
 * 删除订单的回调
 */
class DeleteOrderCallback2 extends HttpResponseCallback<String> {
    DeleteOrderCallback2(OrderDetailActivity activity) {
        this.activity = activity;
    }

    final OrderDetailActivity activity;

    @Override
    protected void onSuccess(String result, HttpResponse response) {
        // Written as "".equals(result), so the comparison itself cannot throw when result is null.
        if ("".equals(result)) {
            ToastUtils.showToastRes(activity, R.string.text_delete_order_failure);
        } else {
            DeleteOrderResponseInOrderDetail deleteResponse = activity.jsonParser.parse(result, DeleteOrderResponseInOrderDetail.class);
            if (deleteResponse == null) {
                ToastUtils.showToastRes(activity, R.string.text_delete_order_failure);
            } else {
                if (deleteResponse.isSuccess()) {
                    ToastUtils.showToastRes(activity, R.string.text_delete_order_sucess);
                    EventNames.IndexEvent indexEvent = new EventNames.IndexEvent();
                    indexEvent.setValue(0);
                    EventBus.getDefault().post(indexEvent);
                    activity.finish();
                } else {
                    ToastUtils.showToastRes(activity, R.string.text_delete_order_failure);
                }
            }
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);
        activity.dismissLoadingDialog();
    }

    @Override
    protected void onFinish(HttpResponse response) {
        activity.dismissLoadingDialog();
    }
}
