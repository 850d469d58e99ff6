/*
 * Undoes the verification state of RegisterActivity when the reset dialog is confirmed. The phone
 * field becomes editable again, the code field is cleared, and the get-code button gets its
 * default label back and is enabled. The running countdown is also cancelled.
 */
package com.lorvono.ttwg.ui.account;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

/**
 * Click listener of the reset dialog.<br/>
 * 
 */
class RegisterDialogResetListener implements ConfirmDialog.OnClickedListener {

    final RegisterActivity activity;

    RegisterDialogResetListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        activity.phoneEdit.setEnabled(true);
        activity.codeEdit.setText("");
        activity.getCodeButton.setText(R.string.verification_code);
        activity.getCodeButton.setEnabled(true);
        activity.countDownTimer.cancel();
    }

}
