/*
 * Back-button handler for OrderReturnProgressActivity that just finishes the activity, with no
 * confirmation or request.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class ReturnProgressBackClickListener implements View.OnClickListener {

    /**
     * 当前页面
     */
    private final OrderReturnProgressActivity activity;

    ReturnProgressBackClickListener(OrderReturnProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
