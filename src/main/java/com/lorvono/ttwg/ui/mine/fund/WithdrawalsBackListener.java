/*
 * Click listener that closes the WithdrawalsActivity it was given by calling finish on it. It is
 * bound to the toolbar's left action.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;

class WithdrawalsBackListener implements View.OnClickListener {
    final WithdrawalsActivity activity;

    WithdrawalsBackListener(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
