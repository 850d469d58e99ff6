/*
 * Copies the checked state of selectAllBox onto every loaded address and redraws the list. The
 * state is read inside the click handler, after the box has already toggled. With no addresses,
 * only the adapter refresh happens.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;

import com.lorvono.ttwg.bean.response.AddressListResponse;

/**
 * 全选或取消全选地址的点击监听器.
 *
 */
class SelectAllClickListener implements View.OnClickListener {

    SelectAllClickListener(ManageAddressActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        int addressCount = activity.addresses.size();
        for (int i = 0; i < addressCount; i++) {
            AddressListResponse.Data.Address address = activity.addresses.get(i);
            address.setIsChecked(activity.selectAllBox.isChecked());
        }
        activity.adapter.notifyDataSetChanged();
    }

    final ManageAddressActivity activity;

}
