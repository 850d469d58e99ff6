/*
 * Keeps the balance amount typed in AllPayActivity to at most two decimal places and no higher
 * than the activity's useAmount. After each change it asks the activity to recompute the remaining
 * sum.
 */
package com.lorvono.ttwg.ui.pay;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvono.ttwg.core.format.PriceFormatter;

class AmountTextWatcher implements TextWatcher {

    final AllPayActivity activity;

    AmountTextWatcher(AllPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputContent = s.toString();


        // 判断小数点格式
        if (inputContent.contains(".")) {
            // Everything after the first dot counts as the fraction; with three fraction digits
            // the last typed character is dropped, so "12.345" becomes "12.34".
            String decimalStr = inputContent.substring(inputContent.indexOf(".") + 1, inputContent.length());

            if (decimalStr.length() > 2) {
                String editString = inputContent.substring(0, inputContent.length() - 1);

                // setText fires this watcher again with the shortened text, and the cursor is put
                // back at the end so typing continues there.
                this.activity.useBalanceEdit.setText(editString);
                this.activity.useBalanceEdit.setSelection(editString.length());
            }
        }

        // 限制金钱金额
        double balanceDouble = PriceFormatter.parse(inputContent);
        // Above the cap the field is replaced by the formatted useAmount, so with useAmount 50 an
        // entry of 80 is turned back into 50.
        if (balanceDouble > this.activity.useAmount) {
            String editString = PriceFormatter.format(this.activity.useAmount);
            this.activity.useBalanceEdit.setText(editString);
            this.activity.useBalanceEdit.setSelection(editString.length());
        }

        this.activity.refreshRemain();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
