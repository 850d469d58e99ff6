/*
 * Closes the bank card info screen when the attached view is clicked, by calling finish on the
 * activity given to the constructor.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;

/**
 * @ClassName: BankCardInfoCloseListener
 * @Description: 点击关闭按钮事件监听器
 */
class BankCardInfoCloseListener implements View.OnClickListener {
    final BankCardInfoActivity activity;

    BankCardInfoCloseListener(BankCardInfoActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
