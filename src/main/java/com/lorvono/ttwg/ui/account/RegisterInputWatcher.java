/*
 * Turns the register button clickable and yellow only while the watched field and the phone field
 * both hold text; otherwise it makes the button unclickable and gray.
 */
package com.lorvono.ttwg.ui.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.qlq.ly.R;

class RegisterInputWatcher implements TextWatcher {

    final RegisterActivity activity;

    RegisterInputWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The watched text comes from the callback, while the phone text is read fresh from the
        // activity, so an empty phone keeps the button disabled however much is typed here.
        if (null != charSequence && charSequence.length() > 0 &&  !TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
            activity.registerButton.setClickable(true);
            activity.registerButton.setBackgroundResource(R.drawable.circular_rectangle_yellow_register);
        } else {
            activity.registerButton.setClickable(false);
            activity.registerButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
