/*
 * Keeps the get-code and login buttons of RelateExistAccountActivity in step with the phone field.
 * Any phone text makes the get-code button blue and clickable. The login button also needs text in
 * the code field, mirroring RelateExistAccountCodeWatcher from the other side, so the login button
 * ends in the same state whichever field changes last.
 */
package com.lorvono.ttwg.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.qlq.ly.R;

/**
 * phone edit text watch.<br/>
 * 
 */
class RelateExistAccountPhoneWatcher implements TextWatcher {

    final RelateExistAccountActivity activity;

    RelateExistAccountPhoneWatcher(RelateExistAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && s.length() > 0) {
            activity.getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_blue_register);
            activity.getCodeButton.setClickable(true);

            if (activity.codeEdit.getText() != null && activity.codeEdit.getText().toString().length() > 0) {
                activity.loginButton.setClickable(true);
                activity.loginButton.setBackgroundResource(R.drawable.circular_rectangle_yellow_register);
            } else {
                activity.loginButton.setClickable(false);
                activity.loginButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            }

        } else {
            // An empty phone field disables both buttons regardless of the code field, so a code
            // alone never enables login.
            activity.getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            activity.getCodeButton.setClickable(false);
            activity.loginButton.setClickable(false);
            activity.loginButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
