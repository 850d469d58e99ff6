/*
 * On click, starts RegisterActivity and finishes LoginActivity, so LoginActivity is removed from
 * the back stack instead of staying beneath the registration screen.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                RegisterActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
