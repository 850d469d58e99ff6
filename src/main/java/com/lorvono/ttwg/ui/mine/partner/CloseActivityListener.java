/*
 * Click listener that finishes the InvitePartnerActivity it was built with; the activity attaches
 * it to its title bar's left action.
 */
package com.lorvono.ttwg.ui.mine.partner;

import android.view.View;

/**
 * 关闭当前窗口
 */
class CloseActivityListener implements View.OnClickListener {
    final InvitePartnerActivity activity;

    CloseActivityListener(InvitePartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
