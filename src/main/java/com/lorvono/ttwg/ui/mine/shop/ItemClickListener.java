/*
 * Forwards a tap on a product row to SupplierProductFragment.openProductDetail, passing the row
 * position unchanged.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final SupplierProductFragment fragment;

    ItemClickListener(SupplierProductFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openProductDetail(position);
    }
}
