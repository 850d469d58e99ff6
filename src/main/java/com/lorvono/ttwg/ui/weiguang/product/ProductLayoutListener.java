/*
 * Gives the activity's detailLayout a minimum height, checked once after its first global layout
 * pass.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 产品详情Activity加载完成时调用。<br/>
 */
class ProductLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final int minHeight;
    final ProductActivity activity;

    ProductLayoutListener(ProductActivity activity, int minHeight) {
        this.activity = activity;
        this.minHeight = minHeight;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first. The check therefore runs only once, even though
        // setting new layout params triggers another layout pass.
        activity.detailLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // With minHeight 800 and a measured height of 600, the layout becomes full width and 800
        // high; at 900 it is left alone. The new FrameLayout params replace the old ones, so
        // earlier margins or gravity are not kept.
        if (activity.detailLayout.getHeight() < minHeight) {
            FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                      minHeight);
            activity.detailLayout.setLayoutParams(l);
        }
    }
}
