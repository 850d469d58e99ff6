/*
 * Closes the message center screen when the clicked view fires, by calling finish on the activity
 * it was built with.
 */
package com.lorvono.ttwg.ui.mine.msgcenter;

import android.view.View;

/**
 * 消息中心返回监听器
 */
class BackClickListener implements View.OnClickListener {

    final MsgCenterActivity activity;
    
    BackClickListener(MsgCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
