/*
 * Reacts to edits of the phone field. A non-empty phone enables the get-code button in blue, and
 * enables the register button only if the code field also has text.
 */
package com.lorvono.ttwg.ui.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.qlq.ly.R;

class RegisterPhoneWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterPhoneWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (null != s && s.length() > 0) {
            if (!TextUtils.isEmpty(activity.codeEdit.getText().toString())) {
                activity.registerButton.setClickable(true);
                activity.registerButton.setBackgroundResource(R.drawable.circular_rectangle_yellow_register);
            } else {
                activity.registerButton.setClickable(false);
                activity.registerButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            }
            activity.getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_blue_register);
            activity.getCodeButton.setEnabled(true);
        } else {
            activity.getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            activity.getCodeButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
