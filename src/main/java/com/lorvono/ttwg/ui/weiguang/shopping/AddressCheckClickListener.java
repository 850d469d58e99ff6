package com.lorvono.ttwg.ui.weiguang.shopping;

import android.view.View;
import android.widget.CheckBox;

import com.lorvono.ttwg.bean.response.AddressListResponse;

/**
 * Keeps one address's checked flag in step with its list checkbox, then tells the adapter's
 * listener whether every address is now checked.
 */
class AddressCheckClickListener implements View.OnClickListener {
    final CheckBox checkBox;
    final AddressListResponse.Data.Address address;
    final AddressListAdapter adapter;

    AddressCheckClickListener(AddressListAdapter adapter, CheckBox checkBox, AddressListResponse.Data.Address address) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        // The click arrives after the checkbox has toggled, so isChecked is the new state.
        // Unchecking one item means not all are checked, so the full scan is skipped and false is
        // passed directly.
        if (checkBox.isChecked()) {
            address.setIsChecked(true);
            adapter.notifyListener(adapter.isAllChecked());
        } else {
            address.setIsChecked(false);
            adapter.notifyListener(false);
        }
    }
}
