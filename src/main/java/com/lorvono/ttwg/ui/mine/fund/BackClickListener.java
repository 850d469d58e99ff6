/*
 * Click listener that finishes the WithdrawalRecordActivity it was constructed with, closing that
 * screen.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WithdrawalRecordActivity activity;

    BackClickListener(WithdrawalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
