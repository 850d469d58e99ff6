package com.lorvono.ttwg.ui.account;

import android.view.View;

/**
 * Close button click listener of the {@link UserDataActivity}.<br/>
 * 
 */
class UserDataCloseListener implements View.OnClickListener {

    final UserDataActivity activity;

    UserDataCloseListener(UserDataActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click on the attached view closes the user data screen.
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
