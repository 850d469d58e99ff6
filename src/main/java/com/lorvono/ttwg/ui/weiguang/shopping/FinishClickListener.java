/*
 * Closes ManageAddressActivity by calling finish on any click, whichever view was clicked.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

/**
 * 关闭当前页面的点击监听器.
 *
 */
class FinishClickListener implements View.OnClickListener {
    final ManageAddressActivity activity;

    FinishClickListener(ManageAddressActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
