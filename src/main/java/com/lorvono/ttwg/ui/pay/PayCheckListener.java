/*
 * Reacts to the use-balance switch in AllPayActivity. Checking it enables the amount field, shows
 * the remaining-sum area and sets useBalance, while unchecking reverses all three.
 */
package com.lorvono.ttwg.ui.pay;

import android.view.View;
import android.widget.CompoundButton;

import com.lorvono.ttwg.core.format.PriceFormatter;

class PayCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AllPayActivity activity;

    PayCheckListener(AllPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.useBalanceEdit.setEnabled(true);
            this.activity.remainLayout.setVisibility(View.VISIBLE);

            // 默认填写金额
            if (this.activity.useBalanceEdit.getText().toString().trim().equals("")) {
                // The prefill is the smaller of balance and the order's pay amount, so a balance
                // of 30 against an order of 50 fills 30. This value also becomes the cap that the
                // amount watcher enforces.
                if (this.activity.balance >= this.activity.payRequest.getPayAmount()) {
                    this.activity.useAmount = this.activity.payRequest.getPayAmount();
                } else {
                    this.activity.useAmount = this.activity.balance;
                }
                this.activity.useBalanceEdit.setText(PriceFormatter.format(this.activity.useAmount));
                this.activity.useBalanceEdit.setSelection(this.activity.useBalanceEdit.getText().toString().length());
            }

            this.activity.useBalance = true;
            this.activity.refreshRemain();
        } else {
            this.activity.useBalanceEdit.setEnabled(false);
            this.activity.remainLayout.setVisibility(View.GONE);
            this.activity.useBalance = false;
        }
    }

}
