/*
 * When the user confirms the login dialog, it dismisses the dialog, opens LoginActivity with the
 * phone number typed in RegisterActivity, and finishes the register screen.
 */
package com.lorvono.ttwg.ui.account;

import android.content.Intent;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

/**
 * Click listener of the login dialog.<br/>
 * 
 */
class RegisterDialogLoginListener implements ConfirmDialog.OnClickedListener {

    final RegisterActivity activity;

    RegisterDialogLoginListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        Intent intent = new Intent(activity, LoginActivity.class);
        // LoginActivity receives the current phone field text under the key
        // "key_cellphone_number".
        intent.putExtra("key_cellphone_number", activity.phoneEdit.getText().toString());
        activity.startActivity(intent);
        activity.finish();
    }

}
