/*
 * Click handler that finishes the order detail activity whenever its view is clicked, without
 * examining which view that was.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

/**
 * 返回上一页
 */
class OrderDetailBackListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailBackListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
