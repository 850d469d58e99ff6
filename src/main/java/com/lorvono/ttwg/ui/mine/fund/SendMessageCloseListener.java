/*
 * Finishes the SendMessageActivity it was given when the attached view is clicked.
 */
package com.lorvono.ttwg.ui.mine.fund;

import android.view.View;

/**
 * @ClassName: SendMessageCloseListener
 * @Description: 关闭按钮点击事件监听器
 */
class SendMessageCloseListener implements View.OnClickListener {
    final SendMessageActivity activity;

    SendMessageCloseListener(SendMessageActivity activity) { 
    	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
