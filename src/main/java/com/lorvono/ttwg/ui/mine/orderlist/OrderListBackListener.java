/*
 * Click handler that finishes the order list activity whenever its view is clicked; the clicked
 * view is not examined.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

/**
 * 返回上一页
 */
class OrderListBackListener implements View.OnClickListener {
    final OrderListActivity activity;

    OrderListBackListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
