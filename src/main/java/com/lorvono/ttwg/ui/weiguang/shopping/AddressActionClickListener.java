/*
 * Forwards every click on the view it is attached to straight to the activity's openAddAddress,
 * whichever view was clicked.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

/**
 * 打开新增地址页面的点击监听器.
 *
 */
class AddressActionClickListener implements View.OnClickListener {

    AddressActionClickListener(ManageAddressActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.openAddAddress();
    }

    final ManageAddressActivity activity;

}
