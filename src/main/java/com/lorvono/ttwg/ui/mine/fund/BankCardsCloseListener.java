/*
 * Closes the bank card list screen on click by calling finish on the activity it was built with.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;

/**
 * @ClassName: BankCardsCloseListener
 * @Description: 点击关闭按钮事件监听器
 */
class BankCardsCloseListener implements View.OnClickListener {
    final BankCardsActivity activity;

    BankCardsCloseListener(BankCardsActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
