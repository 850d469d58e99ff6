/*
 * Cancel handler for the phone-already-registered dialog built in FastRegisterLoginCallback. It
 * dismisses the dialog, clears both input fields of FastRegisterActivity, cancels the countdown
 * and restores the get-code label so a different number can be entered.
 */
package com.lorvono.ttwg.ui.account;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

class FastRegisterAlreadyRegisteredCancelListener implements ConfirmDialog.OnClickedListener {

    final FastRegisterLoginCallback owner;

    FastRegisterAlreadyRegisteredCancelListener(FastRegisterLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        dialog.dismiss();
        owner.activity.phoneEdit.setText("");
        owner.activity.codeEdit.setText("");
        owner.activity.countDownTimer.cancel();
        owner.activity.getCodeButton
                .setText(R.string.regist_textview_getcode);
    }

}
