/*
 * Opens LoginActivity from the register screen and finishes RegisterActivity, so back navigation
 * does not return to it.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;
import android.view.View;

class RegisterToLoginClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterToLoginClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
