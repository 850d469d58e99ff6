/*
 * Closes the no-bank-card prompt screen on click by calling finish on its activity.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;

/**
 * @ClassName: NoBankCardCloseListener
 * @Description: 点击关闭按钮事件监听器
 */
class NoBankCardCloseListener implements View.OnClickListener {
    final NoBankCardPromptActivity activity;

    NoBankCardCloseListener(NoBankCardPromptActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
