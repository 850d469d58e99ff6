/*
 * Keeps the popup's dot row in step with its pager: each newly selected page highlights its dot
 * through highlightDot. Scroll progress and scroll-state changes are not acted on.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.support.v4.view.ViewPager;

class PicturePageChangeListener implements ViewPager.OnPageChangeListener {
    final PictureDetailWindow popup;

    PicturePageChangeListener(PictureDetailWindow popup) {this.popup = popup;}

    @Override
    public void onPageSelected(int position) {
        popup.highlightDot(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            default:
                return;
        }
    }
}
