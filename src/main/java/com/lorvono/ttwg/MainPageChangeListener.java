/*
 * Keeps MainActivity's tab selection in step with a ViewPager: each page selection passes its
 * zero-based position straight to selectTab, while the scroll-state and scroll-offset callbacks do
 * nothing.
 */
package com.lorvono.ttwg;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Set once in the constructor; selectTab is called on this activity.
     */
    final MainActivity activity;

    MainPageChangeListener(MainActivity act) {
        activity = act;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);

        switch (position) {
            case ApiConstants.TAB_0:
                break;
            case ApiConstants.TAB_1:
                break;
            case ApiConstants.TAB_2:
                break;
            case ApiConstants.TAB_3:
                break;
            case ApiConstants.TAB_4:
                break;
        }

    }

}
