/*
 * Acts on the confirm dialog of RelateBaseActivity according to the dialog type and the activity's
 * sourceType, then always cancels the code countdown.
 */
package com.lorvono.ttwg.ui.account;

import android.app.Activity;
import android.content.Intent;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

/**
 * Click listener of the confirm dialog.<br/>
 * 
 */
class RelateConfirmDialogListener implements ConfirmDialog.OnClickedListener {

    final RelateBaseActivity activity;
    final int type;

    RelateConfirmDialogListener(RelateBaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClicked(ConfirmDialog confirmDialog) {
        // Type 2 takes priority over sourceType and leads to fast registration with the stored
        // thirdInfo.
        if (type == 2) {
            confirmDialog.dismiss();
            activity.goToFastRegister(activity.thirdInfo);

        } else if (activity.sourceType == 1) {
            confirmDialog.dismiss();
            activity.goToRelateExistAccount(activity.thirdInfo);

        } else if (activity.sourceType == 0) {
            // For sourceType 0, the activity returns RESULT_OK with an empty intent and closes. If
            // no branch matches, the dialog stays open and only the countdown is cancelled.
            activity.countDownTimer.cancel();
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            confirmDialog.dismiss();
            activity.finish();
        }
        activity.countDownTimer.cancel();
    }

}
