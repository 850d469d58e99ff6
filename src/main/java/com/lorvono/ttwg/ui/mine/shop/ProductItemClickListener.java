package com.lorvono.ttwg.ui.mine.shop;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the product detail for a tapped row through ShopProductFragment.openProductDetail.
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final ShopProductFragment fragment;

    ProductItemClickListener(ShopProductFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // list positions are shifted by one against the data list
        fragment.openProductDetail(position - 1);
    }
}
