/*
 * Opens the detail screen for a tapped card, which it looks up by position in the activity's
 * bankCards list.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;
import android.widget.AdapterView;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {
    final BankCardsActivity activity;

    BankCardItemClickListener(BankCardsActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the end of the list are ignored.
        if (position < activity.bankCards.size()) {
            activity.openBankCardInfo(activity.bankCards.get(position));
        }
    }
}
