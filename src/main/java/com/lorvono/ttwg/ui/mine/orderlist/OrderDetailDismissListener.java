/*
 * Dismisses the ConfirmDialog captured at construction whenever it is clicked; the onClicked
 * argument plays no part in choosing which dialog closes.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

/**
 * 关闭对话框
 */
 class OrderDetailDismissListener implements ConfirmDialog.OnClickedListener {
    final OrderDetailActivity activity;
    final ConfirmDialog dialog;

      OrderDetailDismissListener(OrderDetailActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClicked(ConfirmDialog confirmDialog) {
        dialog.dismiss();
    }
}
