/*
 * Toggles one row's selection. The new value is the opposite of what the box shows; it is stored
 * in checkedStates when the position is in range, reported to selectionListener, and only then
 * shown on the box.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.view.View;
import android.widget.CheckBox;

class ShopCheckClickListener implements View.OnClickListener {
    final AttentionShopAdapter adapter;
    final CheckBox checkBox;
    final int position;

    ShopCheckClickListener(AttentionShopAdapter adapter, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Boolean checked = !checkBox.isChecked();
        if (position < adapter.checkedStates.length) {
            adapter.checkedStates[position] = checked;
        }

        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged();
        }

        checkBox.setChecked(checked);
    }
}
