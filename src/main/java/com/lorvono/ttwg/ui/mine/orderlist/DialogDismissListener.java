/*
 * Dialog button handler that only dismisses the dialog; it sends no request and changes nothing on
 * the activity.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

class DialogDismissListener implements ConfirmDialog.OnClickedListener {

    /**
     * 当前页面
     */
    private final OrderReturnProgressActivity activity;

    DialogDismissListener(OrderReturnProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        dialog.dismiss();
    }

}
