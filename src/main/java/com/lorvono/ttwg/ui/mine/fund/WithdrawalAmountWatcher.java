/*
 * Text watcher for the withdrawal amount field. It cuts the input to two decimal places and
 * enables the confirm button only when the value lies between 100 and the available balance in
 * yuan.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorvono.ttwg.core.format.PriceFormatter;

class WithdrawalAmountWatcher implements TextWatcher {
    final WithdrawalsActivity activity;

    WithdrawalAmountWatcher(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String numberStr = activity.amountEdit.getText().toString();
        if (numberStr.length() > 0) {
            if (numberStr.contains(".")) {
                int digitsNumber = 2;
                // The allowed length is the dot's index, plus one for the dot, plus two decimals.
                // For 12.345 the dot is at index 2, so 5 characters are kept, giving 12.34.
                int totalNumberDigits = numberStr.indexOf(".") + 1 + digitsNumber;// integer
                                                                                  // part
                                                                                  // and
                                                                                  // decimal
                                                                                  // point
                                                                                  // part

                if (numberStr.length() > totalNumberDigits) {
                    numberStr = numberStr.substring(0, totalNumberDigits);
                    // Setting the text fires this watcher again, but the shortened value then fits
                    // the limit. The cursor is then moved to the end of the text.
                    activity.amountEdit.setText(numberStr);
                    activity.amountEdit.setSelection(numberStr.length());
                }
            }

            // Text that cannot be parsed, such as a lone dot, leaves the value at 0, which
            // disables the button.
            double number = 0;
            try {
                number = Double.valueOf(numberStr);
            } catch (NumberFormatException e) {
            }
            // balanceFen is in fen. For example, 25000 converts to 250.0 yuan, so any amount from
            // 100 to 250 enables confirm.
            if (number >= 100.0
                    && number <= PriceFormatter.toYuan(activity.balanceFen)) {
                activity.confirmButton.setEnabled(true);
            } else {
                activity.confirmButton.setEnabled(false);
            }
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
