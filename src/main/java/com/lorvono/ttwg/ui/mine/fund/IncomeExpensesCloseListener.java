/*
 * Closes the income and expense detail screen on click by calling finish on the activity it holds.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;

/**
 * @ClassName: IncomeExpensesCloseListener
 * @Description: 关闭按钮点击事件监听器
 */
class IncomeExpensesCloseListener implements View.OnClickListener {
    final IncomeExpensesDetailActivity activity;

    IncomeExpensesCloseListener(IncomeExpensesDetailActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
