/*
 * Closes CheckOrderActivity when the view it is set on is clicked; nothing else runs first.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

class CheckOrderBackClickListener implements View.OnClickListener {
    final CheckOrderActivity activity;

    CheckOrderBackClickListener(CheckOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
