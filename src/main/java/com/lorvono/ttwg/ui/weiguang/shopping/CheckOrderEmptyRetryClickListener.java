/*
 * Calls CheckOrderEmptyActivity.goToMain when the view it is set on is clicked; the activity
 * decides what that opens.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

class CheckOrderEmptyRetryClickListener implements View.OnClickListener {
    final CheckOrderEmptyActivity activity;

    CheckOrderEmptyRetryClickListener(CheckOrderEmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToMain();
    }
}
