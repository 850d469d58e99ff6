/*
 * Resets the RelateBaseActivity form on confirm: it clears phone and code, restores the get-code
 * label, cancels the countdown and dismisses the dialog. Unlike RegisterDialogResetListener, it
 * does not re-enable the get-code button.
 */
package com.lorvono.ttwg.ui.account;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

/**
 * Reset dialog click listener.<br/>
 * 
 */
class RelateResetDialogListener implements ConfirmDialog.OnClickedListener {

    final RelateBaseActivity activity;

    RelateResetDialogListener(RelateBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(ConfirmDialog confirmDialog) {
        activity.phoneEdit.setText("");
        activity.codeEdit.setText("");
        activity.getCodeButton.setText(R.string.regist_textview_getcode);
        activity.countDownTimer.cancel();
        confirmDialog.dismiss();
    }

}
