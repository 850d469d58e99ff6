/*
 * Keeps SupplierProductFragment's bottom bar in step with the product list's selection: each time
 * the adapter reports a change, it redraws the select-all icon and updates the off-shelf button.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.graphics.drawable.Drawable;

import com.qlq.ly.R;
import com.lorvono.ttwg.ui.common.CheckableListAdapter;

class CheckStateListenerImpl implements CheckableListAdapter.SelectionListener {

    final SupplierProductFragment fragment;

    CheckStateListenerImpl(SupplierProductFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged() {
        // The check icon is shown only when the adapter reports every item selected; a partial
        // selection shows the empty circle.
        Drawable drawable = fragment.getBaseActivity().getResources().getDrawable(fragment.productAdapter.isAllSelected() ?
                R.drawable.ic_attention_check_on : R.drawable.white_circle);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            fragment.selectAllButton.setCompoundDrawables(drawable, null, null, null);
        }
        // The button is enabled once at least one item is selected.
        fragment.offProductButton.setEnabled(!fragment.productAdapter.isNoneSelected());
    }
}
