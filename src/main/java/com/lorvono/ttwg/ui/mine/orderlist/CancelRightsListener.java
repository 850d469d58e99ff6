/*
 * Handles a successful rights cancellation the same way as the refund case, with rights-specific
 * toasts. It closes the cached returnDetail, stamps it with the current time, posts an IndexEvent
 * with value 4 and binds the page again. Failure only shows a toast.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.EventNames.IndexEvent;
import com.qlq.ly.R;

import java.util.Date;

class CancelRightsListener implements OrderReturnProgressActivity.CancelCallback {

    /**
     * 当前售后详情页
     */
    private final OrderReturnProgressActivity activity;

    CancelRightsListener(OrderReturnProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // 撤销成功。提示用户，并且将当前页面的状态设置成“交易关闭”
        ToastUtils.showToast(activity, activity.getString(R.string.cancel_rights_success));
        // The status becomes 28 (RETURN_CLOSE) and the update time becomes the current epoch
        // milliseconds, both written into the activity's existing returnDetail object.
        activity.returnDetail.setReturnStatus(ReturnStatusType.ORDER_STATUS_TYPE_RETURN_CLOSE.getOrderStatusValue());
        activity.returnDetail.setUpdateTime(new Date().getTime());
        // 给订单页发送事件，处理订单的状态。
        IndexEvent event = new IndexEvent();
        event.setValue(4);
        de.greenrobot.event.EventBus.getDefault().post(event);
        // bindReturnDetail runs last so the page shows the closed status and the new update time.
        activity.bindReturnDetail();
    }

    @Override
    public void onFailure() {
        // 撤销失败
        ToastUtils.showToast(activity, activity.getString(R.string.cancel_rights_failed));
    }

}
