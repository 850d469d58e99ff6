/*
 * Confirm-dialog click handler that dismisses the dialog given to its constructor rather than the
 * one passed to onClicked, so the constructor argument decides which dialog closes.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

/**
 * 关闭对话框
 */
 class OrderDetailDialogCloseListener implements ConfirmDialog.OnClickedListener {
    final OrderDetailActivity activity;
    final ConfirmDialog dialog;

      OrderDetailDialogCloseListener(OrderDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(ConfirmDialog confirmDialog) {
        dialog.dismiss();
    }
}
