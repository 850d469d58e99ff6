/*
 * Back-button handler for OrderReturnActivity that just finishes the activity without submitting
 * anything.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class OrderReturnBackClickListener implements View.OnClickListener {

    /**
     * 申请售后页面
     */
    private final OrderReturnActivity activity;

    OrderReturnBackClickListener(OrderReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
