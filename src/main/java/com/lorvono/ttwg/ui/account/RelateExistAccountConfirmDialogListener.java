/*
 * On confirm, sends the user to fast registration with the activity's thirdInfo. The dialog itself
 * is not dismissed here.
 */
package com.lorvono.ttwg.ui.account;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

/**
 * Confirm dialog listener.<br/>
 * 
 */
class RelateExistAccountConfirmDialogListener implements ConfirmDialog.OnClickedListener {

    final RelateExistAccountActivity activity;

    RelateExistAccountConfirmDialogListener(RelateExistAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        activity.openFastRegister(activity.thirdInfo);
    }

}
