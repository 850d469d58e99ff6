/*
 * Closes EditAddressActivity when the view it is set on is clicked; this listener does not call
 * saveAddress.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

class EditAddressBackClickListener implements View.OnClickListener {

    final EditAddressActivity activity;

    EditAddressBackClickListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
