/*
 * Mirrors pager swipes into GuideActivity. Each selected position is stored in currentPage, with
 * unknown positions treated as the first page, and the matching indicator button is checked, which
 * in turn runs the activity's own checked-change handler.
 */
package com.lorvono.ttwg.ui.splash;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the settled page is used; scroll progress and scroll-state changes are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case GuideActivity.PAGE_FIRST:
                this.activity.currentPage = GuideActivity.PAGE_FIRST;
                break;
            case GuideActivity.PAGE_SECOND:
                this.activity.currentPage = GuideActivity.PAGE_SECOND;
                break;
            case GuideActivity.PAGE_THIRD:
                this.activity.currentPage = GuideActivity.PAGE_THIRD;
                break;
            default:
                this.activity.currentPage = GuideActivity.PAGE_FIRST;
        }
        ((RadioButton) this.activity.pageIndicator.
                getChildAt(this.activity.currentPage)).setChecked(true);
    }

}
