/*
 * Closes the dialog given at construction when clicked. The dialog passed to onClicked and the
 * stored activity are not used.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

/**
 * 关闭确认对话框.
 *
 */
class DismissDialogListener implements ConfirmDialog.OnClickedListener {
    final ManageAddressActivity activity;
    final ConfirmDialog dialog;

    DismissDialogListener(ManageAddressActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        this.dialog.dismiss();
    }
}
