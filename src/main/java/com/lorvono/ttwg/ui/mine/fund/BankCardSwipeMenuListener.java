/*
 * Turns a tap on a row's swipe menu into a delete request for that row's card. Index 0 is the
 * delete item; any other index does nothing.
 */
package com.lorvono.ttwg.ui.mine.fund;

import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;

class BankCardSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
    final BankCardsActivity activity;

    BankCardSwipeMenuListener(BankCardsActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // Positions beyond the activity's current list are ignored.
                if (position < activity.bankCards.size()) {
                    activity.deleteBankCard(activity.bankCards.get(position));
                }

                break;
        }

        return false;
    }
}
