/*
 * Confirm-button handler for the cancel dialog on OrderReturnProgressActivity. which selects the
 * cancel request to send, and then the dialog closes.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

class DialogConfirmListener implements ConfirmDialog.OnClickedListener {

    /**
     * 当前页面
     */
    private final OrderReturnProgressActivity activity;

    /**
     * 撤销的是维权还是售后
     */
    private final int  which;

    DialogConfirmListener(OrderReturnProgressActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        // Only which == 1 cancels rights. Any other value, including 0, falls through to the
        // return cancellation.
        if (which == 1) {
            // 撤销维权
            activity.cancelRightsRequest();
        } else {
            // 撤销退货
            activity.cancelReturnRequest();
        }

        dialog.dismiss();
    }

}
