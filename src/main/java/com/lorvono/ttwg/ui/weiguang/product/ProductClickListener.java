package com.lorvono.ttwg.ui.weiguang.product;

import android.view.View;

/**
 * Each tab gets its own listener bound to its index, and clicking it highlights that tab.
 */
class ProductClickListener implements View.OnClickListener {
    final int position;
    final ProductActivity activity;

    ProductClickListener(ProductActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.highlightTab(position);
    }
}
