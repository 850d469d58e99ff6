/*
 * Keeps the product screen's dot row in step with its picture pager. On each page selection it
 * resets the activity's previously selected dot, marks the dot at the new position and stores that
 * dot back in activity.selectedDot. The position must be a valid child index of
 * activity.dotLayout, or getChildAt returns null and the call throws. Scroll progress and
 * scroll-state changes are not acted on.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.qlq.ly.R;

class ProductDotPageListener implements ViewPager.OnPageChangeListener {
    final ProductActivity activity;

    ProductDotPageListener(ProductActivity activity) {this.activity = activity;}

    @Override
    public void onPageSelected(int position) {
        // selectedDot is null until a dot has been marked, and in that case the reset is skipped.
        if (activity.selectedDot != null) {
            activity.selectedDot.setImageResource(R.drawable.ic_dot_normal);
        }
        ImageView dotImage = (ImageView) activity.dotLayout.getChildAt(position);
        dotImage.setImageResource(R.drawable.ic_dot_selected);
        activity.selectedDot = dotImage;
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
