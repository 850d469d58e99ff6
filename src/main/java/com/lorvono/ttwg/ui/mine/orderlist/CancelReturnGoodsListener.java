/*
 * Reacts to the outcome of cancelling a goods return on OrderReturnProgressActivity. Success shows
 * a toast and reloads the return detail for the current order id; failure only shows a toast.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.qlq.ly.R;

class CancelReturnGoodsListener implements OrderReturnProgressActivity.CancelCallback {

    /**
     * 当前售后详情页
     */
    private final OrderReturnProgressActivity activity;

    CancelReturnGoodsListener(OrderReturnProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        // 退货撤销成功。提示用户，并且重新刷新申请售后的状态
        ToastUtils.showToast(activity, activity.getString(R.string.cancel_return_goods_success));
        // Unlike the refund and rights cancel listeners, this one does not patch returnDetail
        // locally or post an IndexEvent; reloading from the server refreshes the state instead.
        activity.loadReturnDetail(activity.order.getId());
    }

    @Override
    public void onFailure() {
        // 撤销失败
        ToastUtils.showToast(activity, activity.getString(R.string.buyer_cancel_return_goods_failed));
    }

}
