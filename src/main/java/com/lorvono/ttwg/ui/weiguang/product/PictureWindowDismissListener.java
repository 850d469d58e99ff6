/*
 * Click listener for the popup's content view: it logs the click under the PictureDetailWindow tag
 * and dismisses the popup.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.view.View;

import com.lorvono.ttwg.base.util.Logger;

class PictureWindowDismissListener implements View.OnClickListener {
    final PictureDetailWindow popup;

    PictureWindowDismissListener(PictureDetailWindow popup) {this.popup = popup;}

    @Override
    public void onClick(View v) {
        Logger.logWithTag("PictureDetailWindow", "--onClick--");
        popup.dismiss();
    }
}
