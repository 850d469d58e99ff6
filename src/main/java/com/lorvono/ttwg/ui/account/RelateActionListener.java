/*
 * Starts an SMS verification code request on RelateBaseActivity for any click on the view it is
 * attached to.
 */
package com.lorvono.ttwg.ui.account;

import android.view.View;

/**
 * Action button click listener of the views.<br/>
 * 
 */
class RelateActionListener implements View.OnClickListener {

    final RelateBaseActivity activity;

    RelateActionListener(RelateBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestSmsCode();
    }

}
