/*
 * Keeps registerButton of FastRegisterActivity enabled and yellow only while the watched text s
 * and phoneEdit both hold text; otherwise it is disabled and gray.
 */
package com.lorvono.ttwg.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.qlq.ly.R;

class FastRegisterSubmitTextWatcher implements TextWatcher {

    final FastRegisterActivity activity;

    FastRegisterSubmitTextWatcher(FastRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // phoneEdit is read directly because only the watched field's text arrives as s. Example:
        // deleting the last character of s grays registerButton at once.
        if (s == null || s.length() <= 0 || activity.phoneEdit.getText() == null || activity.phoneEdit.getText().toString().length() <= 0) {
            activity.registerButton.setClickable(false);
            activity.registerButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            return;
        }
        activity.registerButton.setClickable(true);
        activity.registerButton.setBackgroundResource(R.drawable.circular_rectangle_yellow_register);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
