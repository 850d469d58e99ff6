/*
 * Closes the PanelDialog after its animation: it calls cancelWithoutAnimation when panel.cancelled
 * is set, and dismiss otherwise.
 */
package com.lorvono.ttwg.ui.dialog;

class PanelDismissRunnable implements Runnable {

    final PanelDismissListener listener;

    PanelDismissRunnable(PanelDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.panel.cancelled) {
            listener.panel.cancelWithoutAnimation();
        } else {
            listener.panel.dismiss();
        }
    }
}
