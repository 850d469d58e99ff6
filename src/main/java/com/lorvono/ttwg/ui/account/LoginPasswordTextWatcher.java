/*
 * Enables loginButton of LoginActivity, with the yellow background, only while the watched text s
 * and phoneEdit are both non-empty; any other state disables it and turns it gray.
 */
package com.lorvono.ttwg.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.qlq.ly.R;

class LoginPasswordTextWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginPasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // Both s and phoneEdit's Editable are null-checked before their lengths are read. Example:
        // s = "abc" with phoneEdit empty takes this branch and keeps loginButton disabled.
        if (s == null || s.length() <= 0 || activity.phoneEdit.getText() == null || activity.phoneEdit.getText().toString().length() <= 0) {
            activity.loginButton.setClickable(false);
            activity.loginButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            return;
        }
        activity.loginButton.setClickable(true);
        activity.loginButton.setBackgroundResource(R.drawable.circular_rectangle_yellow_register);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
