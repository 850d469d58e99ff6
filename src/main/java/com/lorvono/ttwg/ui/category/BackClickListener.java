/*
 * Handles taps on the category screen's back area by asking the hosting MainActivity to switch to
 * its tab at index 0.
 */
package com.lorvono.ttwg.ui.category;

import android.view.View;

import com.lorvono.ttwg.MainActivity;

class BackClickListener implements View.OnClickListener {
    final CategoryFragment fragment;

    BackClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.getBaseActivity()).selectTab(0);
    }
}
