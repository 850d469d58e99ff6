/*
 * Mirrors the watched text s into the get-code and register buttons of FastRegisterActivity on
 * every onTextChanged. An empty s disables both buttons and turns them gray. A non-empty s makes
 * getCodeButton blue and clickable, and registerButton turns yellow and clickable only if codeEdit
 * also has text.
 */
package com.lorvono.ttwg.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.qlq.ly.R;

class FastRegisterPhoneTextWatcher implements TextWatcher {

    final FastRegisterActivity activity;

    FastRegisterPhoneTextWatcher(FastRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // A null or empty s returns early, so registerButton stays disabled even if codeEdit is
        // filled.
        if (s == null || s.length() <= 0) {
            activity.getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            activity.getCodeButton.setClickable(false);
            activity.registerButton.setClickable(false);
            activity.registerButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            return;
        }
        activity.getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_blue_register);
        activity.getCodeButton.setClickable(true);
        // Example: s = "13" with codeEdit holding "5678" gets past this check and enables
        // registerButton.
        if (activity.codeEdit.getText() == null || activity.codeEdit.getText()
                .toString().length() <= 0) {
            activity.registerButton.setClickable(false);
            activity.registerButton
                    .setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            return;
        }
        activity.registerButton.setClickable(true);
        activity.registerButton
                .setBackgroundResource(R.drawable.circular_rectangle_yellow_register);

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
