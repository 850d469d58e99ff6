/*
 * Finishes RegisterProtocolActivity on any click of the view it is set on.
 */
package com.lorvono.ttwg.ui.account;

import android.view.View;

/**
 * Close button listener of the {@link RegisterProtocolActivity}.<br/>
 * 
 */
class RegisterProtocolCloseListener implements View.OnClickListener {

    final RegisterProtocolActivity activity;

    RegisterProtocolCloseListener(RegisterProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
