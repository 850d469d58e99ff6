/*
 * On click, lets the activity consume back through handleBackPressed, and finishes the activity
 * only when that returns false.
 */
package com.lorvono.ttwg.ui.account;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final LoginRegisterBaseActivity activity;

    BackClickListener(LoginRegisterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.handleBackPressed()) {
            activity.finish();
        }
    }

}
