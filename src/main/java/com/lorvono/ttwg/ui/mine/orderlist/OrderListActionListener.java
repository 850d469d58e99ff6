/*
 * Click handler that forwards every click to the order list activity's combinePay method, whatever
 * view was clicked.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

class OrderListActionListener implements View.OnClickListener {
    final OrderListActivity activity;

    OrderListActionListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.combinePay();
    }
}
