/*
 * Closes CheckOrderEmptyActivity when the view it is set on is clicked; nothing else runs first.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

class CheckOrderEmptyBackClickListener implements View.OnClickListener {
    final CheckOrderEmptyActivity activity;

    CheckOrderEmptyBackClickListener(CheckOrderEmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
