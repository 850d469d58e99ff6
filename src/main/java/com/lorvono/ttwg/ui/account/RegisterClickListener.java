package com.lorvono.ttwg.ui.account;

import android.view.View;

/**
 * Click listener of the views in {@link RegisterActivity}.<br/>
 * 
 */
class RegisterClickListener implements View.OnClickListener {

    /**
     * Ignores which view was clicked; every click opens the register protocol.
     */
    final RegisterActivity activity;

    RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openRegisterProtocol();
    }

}
