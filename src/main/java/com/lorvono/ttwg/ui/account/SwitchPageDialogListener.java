/*
 * Confirm handler that carries the typed phone number under "key_cellphone_number" to
 * LoginActivity when targetType is 2, or to RegisterActivity otherwise, then finishes the current
 * screen.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

class SwitchPageDialogListener implements ConfirmDialog.OnClickedListener {

    final LoginRegisterBaseActivity activity;
    final int targetType;

    SwitchPageDialogListener(LoginRegisterBaseActivity activity, int targetType) {
        this.activity = activity;
        this.targetType = targetType;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        dialog.dismiss();
        Intent intent;
        // Only the value 2 selects login; every other targetType falls to the register branch.
        if (targetType == 2) {
            intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("key_cellphone_number", activity.phoneEdit.getText().toString());
        } else {
            intent = new Intent(activity, RegisterActivity.class);
            intent.putExtra("key_cellphone_number", activity.phoneEdit.getText().toString());
        }
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }
}
