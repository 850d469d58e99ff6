/*
 * Returns BindingPublicWeiChatActivity to its starting input state. It clears both fields,
 * restores the get-code label, cancels the countdown, re-enables phoneEdit and getCodeButton, and
 * then dismisses the dialog so a number can be entered again.
 */
package com.lorvono.ttwg.ui.account;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

class BindingResetDialogListener implements ConfirmDialog.OnClickedListener {

    final BindingPublicWeiChatActivity activity;

    BindingResetDialogListener(BindingPublicWeiChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        activity.phoneEdit.setText("");
        activity.codeEdit.setText("");
        activity.getCodeButton.setText(R.string.regist_textview_getcode);
        activity.countDownTimer.cancel();
        activity.phoneEdit.setEnabled(true);
        activity.getCodeButton.setEnabled(true);
        dialog.dismiss();
    }

}
