/*
 * Clears both input fields, restores the get-code label and cancels the countdown when the reset
 * dialog is confirmed.
 */
package com.lorvono.ttwg.ui.account;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

/**
 * Reset dialog listener.<br/>
 * 
 */
class RelateExistAccountResetDialogListener implements ConfirmDialog.OnClickedListener {

    final RelateExistAccountActivity activity;
    /**
     * The dialog dismissed at the end is this stored reference, not the argument passed to
     * onClicked.
     */
    final ConfirmDialog dialog;

    RelateExistAccountResetDialogListener(RelateExistAccountActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(ConfirmDialog confirmDialog) {
        activity.phoneEdit.setText("");
        activity.codeEdit.setText("");
        activity.getCodeButton.setText(activity.getString(R.string.regist_textview_getcode));
        activity.countDownTimer.cancel();
        dialog.dismiss();
    }
}
