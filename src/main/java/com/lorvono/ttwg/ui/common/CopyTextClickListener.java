/*
 * Handles the copy popup's action: it closes the popup first, then puts the CopyTextView's full
 * current text on the system clipboard.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

class CopyTextClickListener implements View.OnClickListener {

    final CopyTextView copyTextView;

    CopyTextClickListener(CopyTextView copyTextView) {
        this.copyTextView = copyTextView;
    }

    @Override
    public void onClick(View view) {
        copyTextView.dismissPopupWindow();
        ClipboardManager clipboardManager = (ClipboardManager) copyTextView.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(copyTextView.getText());
    }
}
