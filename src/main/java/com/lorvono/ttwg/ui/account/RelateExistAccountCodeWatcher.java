/*
 * Enables the login button of RelateExistAccountActivity only while both the verification code
 * field and the phone field hold text, and greys it out otherwise.
 */
package com.lorvono.ttwg.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.qlq.ly.R;

/**
 * verification code edit text watch.<br/>
 * 
 */
class RelateExistAccountCodeWatcher implements TextWatcher {

    final RelateExistAccountActivity activity;

    RelateExistAccountCodeWatcher(RelateExistAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: code "1" with an empty phone field leaves the button gray and unclickable. A
        // phone digit typed afterwards is handled by RelateExistAccountPhoneWatcher, which applies
        // the same two-field check.
        if (s != null && s.length() > 0 && activity.phoneEdit.getText() != null
                && activity.phoneEdit.getText().toString().length() > 0) {
            activity.loginButton.setClickable(true);
            activity.loginButton.setBackgroundResource(R.drawable.circular_rectangle_yellow_register);
        } else {
            activity.loginButton.setClickable(false);
            activity.loginButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
