/*
 * Passes a tap on the empty list's shopping button to the fragment, which starts MainActivity with
 * fragment index 0.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.view.View;

class ShoppingClickListener implements View.OnClickListener {
    final AttentionProductFragment fragment;

    ShoppingClickListener(AttentionProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goToShopping();
    }
}
