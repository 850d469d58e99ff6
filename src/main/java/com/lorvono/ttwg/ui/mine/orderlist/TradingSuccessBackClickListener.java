/*
 * Back-button handler for OrderTradingSuccessActivity that just finishes the activity, with no
 * confirmation or request.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class TradingSuccessBackClickListener implements View.OnClickListener {

    /**
     * 当前页面
     */
    private final OrderTradingSuccessActivity activity;

    TradingSuccessBackClickListener(OrderTradingSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
