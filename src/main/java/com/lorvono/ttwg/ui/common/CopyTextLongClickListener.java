/*
 * Shows the copy popup under the text, horizontally centered: with a 300-pixel view and a
 * 100-pixel popup the offset is 100. Returning true consumes the long press.
 */
package com.lorvono.ttwg.ui.common;

import android.view.View;

class CopyTextLongClickListener implements View.OnLongClickListener {

    final CopyTextView copyTextView;

    CopyTextLongClickListener(CopyTextView copyTextView) {
        this.copyTextView = copyTextView;
    }

    @Override
    public boolean onLongClick(View v) {
        CopyTextView view = this.copyTextView;
        view.getPopupWindowsInstance();
        int xOffset = view.getWidth() / 2 - view.popupWindow.getWidth() / 2;
        view.popupWindow.showAsDropDown(view, xOffset, 0);
        return true;
    }
}
