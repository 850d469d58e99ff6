/*
 * Keeps the order list tabs and fragments in step with the ViewPager. Only page selection is
 * handled; the scroll callbacks do nothing.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.support.v4.view.ViewPager;

/**
 * 页面改变时左右选中tab
 */
class OrderListPageChangeListener implements ViewPager.OnPageChangeListener {
    final OrderListActivity activity;

    OrderListPageChangeListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        activity.selectTab(i);
        // currentTab is set before updateFragments reads it, so the fragments refresh for the page
        // just selected.
        activity.currentTab = i;
        activity.updateFragments(activity.currentTab);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
