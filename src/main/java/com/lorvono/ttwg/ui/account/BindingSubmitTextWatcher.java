/*
 * Enables bindButton, with the yellow background, only while both the watched text s and phoneEdit
 * hold text; any other state disables it and turns it gray.
 */
package com.lorvono.ttwg.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.qlq.ly.R;

class BindingSubmitTextWatcher implements TextWatcher {


    final BindingPublicWeiChatActivity activity;

    BindingSubmitTextWatcher(BindingPublicWeiChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // phoneEdit is read from the activity because this watcher sees only its own field.
        // Example: s = "1234" with phoneEdit empty keeps bindButton gray and disabled.
        if (s == null || s.length() <= 0 || activity.phoneEdit.getText() == null || activity.phoneEdit.getText().toString().length() <= 0) {
            activity.bindButton.setClickable(false);
            activity.bindButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            return;
        }
        activity.bindButton.setClickable(true);
        activity.bindButton.setBackgroundResource(R.drawable.circular_rectangle_yellow_register);

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
