/*
 * Turns a tap on an address row into making that row the default address. It does this only when
 * the activity's intent carries entry type 1, or carries no entry type at all, because 1 is also
 * the fallback value.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;
import android.widget.AdapterView;

/**
 * 处理地址项点击事件监听器.
 *
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {

    AddressItemClickListener(ManageAddressActivity activity) {this.activity = activity;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 仅当进入来源为 1 时才设置默认地址
        int from = activity.getIntent().getIntExtra("key_address_manage_type_from",
                1);
        if (from == 1) {
            activity.setDefaultAddress(position, true);
        }
    }

    final ManageAddressActivity activity;

}
