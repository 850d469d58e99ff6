/*
 * Starts saving the edited address by calling EditAddressActivity.saveAddress when the view it is
 * set on is clicked.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

class EditAddressSaveClickListener implements View.OnClickListener {

    final EditAddressActivity activity;

    EditAddressSaveClickListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveAddress();
    }
}
