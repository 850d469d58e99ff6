/*
 * Closes the given ProductManageActivity when the view it is attached to is clicked.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ProductManageActivity activity;

    BackClickListener(ProductManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
