/*
 * Click listener for a ConfirmDialog button that dismisses the dialog it was built with, whichever
 * dialog reports the click.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

class AddressDialogDismissListener implements ConfirmDialog.OnClickedListener {

    final ManageAddressActivity activity;
    final ConfirmDialog dialog;

    AddressDialogDismissListener(ManageAddressActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(ConfirmDialog t) {
        dialog.dismiss();
    }
}
