package com.lorvono.ttwg.ui.weiguang.product;

import android.view.View;

/**
 * Each product picture gets its own listener bound to its index; clicking it opens the picture
 * window on that picture.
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
        activity.showPicture(position);
    }
}
