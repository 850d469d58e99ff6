/*
 * Listens to one SKU option button in attribute row position. When the button becomes checked, it
 * updates the popup's selected string, that row's flag and the options in the neighbouring rows.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class SkuCheckedListener implements RadioButton.OnCheckedChangeListener {

    final int position;
    final RadioButton button;
    final SkuPopupWindow owner;

    SkuCheckedListener(SkuPopupWindow owner, RadioButton button, int position) {
        this.owner = owner;
        this.button = button;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored; RadioGroup sends these for the button that loses the
        // selection.
        if (isChecked) {
            String skuName = button.getText().toString();
            owner.selectSku(position, skuName);//更新当前对应的SKULable
            owner.skuSelected[position] = 1;//若被选定，则其对应的标志为1
            owner.propagateSku(position, skuName);
        }
    }
}
