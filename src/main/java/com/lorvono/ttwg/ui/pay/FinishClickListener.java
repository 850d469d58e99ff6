/*
 * Closes the payment screen when the title bar's left action is tapped.
 */
package com.lorvono.ttwg.ui.pay;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final AllPayActivity activity;

    FinishClickListener(AllPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
