/*
 * Dismiss listener for the copy popup that takes no action when the popup closes.
 */
package com.lorvono.ttwg.ui.common;

import android.widget.PopupWindow;

class CopyTextDismissListener implements PopupWindow.OnDismissListener {

    final CopyTextView copyTextView;

    CopyTextDismissListener(CopyTextView copyTextView) {
        this.copyTextView = copyTextView;
    }

    @Override
    public void onDismiss() {
        return;
    }
}
