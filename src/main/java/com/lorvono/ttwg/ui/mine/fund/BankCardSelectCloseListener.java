/*
 * Ends the bank card selection screen when the attached view is clicked, by calling finish on the
 * activity it was given.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;

/**
 * @ClassName: BankCardSelectCloseListener
 * @Description: 点击结束按钮事件监听器
 */
class BankCardSelectCloseListener implements View.OnClickListener {
    final BankCardSelectActivity activity;

    BankCardSelectCloseListener(BankCardSelectActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
