/*
 * Brings MyAttentionActivity in line with the newly selected page: it updates currentIndex, checks
 * the matching radio button, highlights its tab, leaves edit mode and clears any selection in the
 * new fragment.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class PageChangeListener implements ViewPager.OnPageChangeListener{
    final MyAttentionActivity activity;
    PageChangeListener(MyAttentionActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentIndex is set first because setMode and the fragment lookup below both act on the
        // fragment at that index.
        activity.currentIndex = position;
        ((RadioButton) activity.radioGroup.getChildAt(activity.currentIndex)).setChecked(true);
        //position切换高亮对应的tab
        activity.highlightTab(position);
        //切换模式为普通模式
        activity.setMode(2);
        AttentionShopView shopView = (AttentionShopView) activity.fragments.get(activity.currentIndex);
        if(shopView != null){
            shopView.uncheckAll();
        }
    }
}
