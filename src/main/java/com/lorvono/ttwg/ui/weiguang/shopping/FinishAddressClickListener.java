/*
 * Click listener that closes the AddAddressActivity it holds, so any view it is attached to works
 * as a back button.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

class FinishAddressClickListener implements View.OnClickListener {

    final AddAddressActivity activity;

    FinishAddressClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
