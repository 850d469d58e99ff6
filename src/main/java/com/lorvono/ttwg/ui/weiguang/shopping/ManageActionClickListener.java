/*
 * Hands every click to the activity's toggleBatchMode. It keeps no state of its own, so each click
 * makes the same call.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

/**
 * 切换批量管理模式的点击监听器.
 *
 */
class ManageActionClickListener implements View.OnClickListener {

    ManageActionClickListener(ManageAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleBatchMode();
    }

    final ManageAddressActivity activity;

}
