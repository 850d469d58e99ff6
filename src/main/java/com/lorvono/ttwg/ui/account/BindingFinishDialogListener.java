/*
 * Confirm handler for the dialog it is attached to: it cancels the shared countDownTimer,
 * dismisses the dialog, then finishes BindingPublicWeiChatActivity with RESULT_OK and an Intent
 * that carries no extras.
 */
package com.lorvono.ttwg.ui.account;

import android.app.Activity;
import android.content.Intent;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

class BindingFinishDialogListener implements ConfirmDialog.OnClickedListener {

    final BindingPublicWeiChatActivity activity;

    BindingFinishDialogListener(BindingPublicWeiChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        activity.countDownTimer.cancel();
        Intent intent = new Intent();
        dialog.dismiss();
        activity.setResult(Activity.RESULT_OK,
                intent);
        activity.finish();
    }
}
