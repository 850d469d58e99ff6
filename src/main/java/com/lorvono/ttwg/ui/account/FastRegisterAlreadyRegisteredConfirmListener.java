/*
 * Confirm handler for the phone-already-registered dialog that FastRegisterLoginCallback shows. It
 * holds that callback as owner and reaches FastRegisterActivity and its thirdInfo through
 * owner.activity.
 */
package com.lorvono.ttwg.ui.account;

import com.lorvono.ttwg.ui.dialog.ConfirmDialog;

class FastRegisterAlreadyRegisteredConfirmListener implements ConfirmDialog.OnClickedListener {

    final FastRegisterLoginCallback owner;

    FastRegisterAlreadyRegisteredConfirmListener(FastRegisterLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClicked(ConfirmDialog dialog) {
        // Passes the activity's thirdInfo on to goToRelateExistAccount.
        owner.activity.goToRelateExistAccount(owner.activity.thirdInfo);
    }

}
