/*
 * Confirm handler that undoes an in-progress verification. It closes the dialog, unlocks and
 * clears the phone field and clears the code. It also restores the get-code button's label and
 * enabled state and cancels the running countdown timer.
 */
package com.lorvono.ttwg.ui.account;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

class ResetCodeDialogListener implements ConfirmDialog.OnClickedListener {

    final LoginRegisterBaseActivity activity;

    ResetCodeDialogListener(LoginRegisterBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        dialog.dismiss();
        activity.phoneEdit.setEnabled(true);
        activity.phoneEdit.setText("");
        activity.codeEdit.setText("");
        activity.getCodeButton.setText(R.string.verification_code);
        activity.getCodeButton.setEnabled(true);
        activity.countDownTimer.cancel();
    }
}
