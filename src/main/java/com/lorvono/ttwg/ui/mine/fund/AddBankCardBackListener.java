/*
 * Click listener that closes the AddBankCardActivity it was given by calling finish on it. It
 * serves as a back action.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;

class AddBankCardBackListener implements View.OnClickListener {
    final AddBankCardActivity activity;

    AddBankCardBackListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
