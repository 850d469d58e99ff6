/*
 * Applies a successful refund cancellation to OrderReturnProgressActivity locally instead of
 * querying again. It marks the cached returnDetail closed, stamps it with the current time, posts
 * an IndexEvent and binds the page again. Failure only shows a toast.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.EventNames.IndexEvent;
import com.qlq.ly.R;

import java.util.Date;

class CancelReturnMoneyListener implements OrderReturnProgressActivity.CancelCallback {

    /**
     * 当前售后详情页
     */
    private final OrderReturnProgressActivity activity;

    CancelReturnMoneyListener(OrderReturnProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // 撤销成功。提示用户，并且将当前页面的状态设置成“交易关闭”
        ToastUtils.showToast(activity, activity.getString(R.string.cancel_return_money_success));
        // The status becomes 28, the value of ORDER_STATUS_TYPE_RETURN_CLOSE, and the update time
        // becomes the current epoch milliseconds.
        activity.returnDetail.setReturnStatus(ReturnStatusType.ORDER_STATUS_TYPE_RETURN_CLOSE.getOrderStatusValue());
        activity.returnDetail.setUpdateTime(new Date().getTime());
        // 给订单页发送事件，处理订单的状态。
        IndexEvent event = new IndexEvent();
        event.setValue(4);
        de.greenrobot.event.EventBus.getDefault().post(event);
        // Binding comes last so that the page renders the closed status and the timestamp set
        // above.
        activity.bindReturnDetail();
    }

    @Override
    public void onFailure() {
        // 撤销失败
        ToastUtils.showToast(activity, activity.getString(R.string.buyer_cancel_return_money_failed));
    }

}
