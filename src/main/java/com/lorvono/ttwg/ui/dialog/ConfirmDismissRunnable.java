/*
 * Closes the ConfirmDialog after its exit animation: it uses the base cancel if the close came
 * through cancel(), and dismiss otherwise.
 */
package com.lorvono.ttwg.ui.dialog;

class ConfirmDismissRunnable implements Runnable {

    final ConfirmDismissListener listener;

    ConfirmDismissRunnable(ConfirmDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.dialog.cancelled) {
            listener.dialog.cancelWithoutAnimation();
        } else {
            listener.dialog.dismiss();
        }
    }
}
