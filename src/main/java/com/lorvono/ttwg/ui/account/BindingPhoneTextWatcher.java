/*
 * Keeps the get-code and bind buttons of BindingPublicWeiChatActivity in step with the watched
 * text s, and only onTextChanged does any work. An empty s grays out and disables both buttons. A
 * non-empty s enables getCodeButton, but bindButton also needs codeEdit to hold text.
 */
package com.lorvono.ttwg.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.qlq.ly.R;

class BindingPhoneTextWatcher implements TextWatcher {

    final BindingPublicWeiChatActivity activity;

    BindingPhoneTextWatcher(BindingPublicWeiChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        // A null or empty s ends here, so bindButton is disabled whatever codeEdit holds.
        if (s == null || s.length() <= 0) {
            activity.getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            activity.getCodeButton.setClickable(false);
            activity.bindButton.setClickable(false);
            activity.bindButton.setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            return;
        }
        activity.getCodeButton.setBackgroundResource(R.drawable.circular_rectangle_blue_register);
        activity.getCodeButton.setClickable(true);
        // Example: s = "1" with codeEdit empty leaves getCodeButton blue and clickable but
        // bindButton gray and disabled.
        if (activity.codeEdit.getText() == null || activity.codeEdit.getText().toString().length() <= 0) {
            activity.bindButton.setClickable(false);
            activity.bindButton
                    .setBackgroundResource(R.drawable.circular_rectangle_gray_register);
            return;
        }
        activity.bindButton.setClickable(true);
        activity.bindButton
                .setBackgroundResource(R.drawable.circular_rectangle_yellow_register);

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
};
