/*
 * Closes the MessageDialog after its hide animation: it uses the base cancel if the close came
 * through cancel(), and dismiss otherwise.
 */
package com.lorvono.ttwg.ui.dialog;

class MessageDismissRunnable implements Runnable {

    final MessageDismissListener listener;

    MessageDismissRunnable(MessageDismissListener listener) {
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
