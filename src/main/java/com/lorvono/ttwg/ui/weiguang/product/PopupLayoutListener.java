/*
 * Runs once after the SKU area is first laid out and pins it to the bottom of its RelativeLayout
 * parent.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class PopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SkuPopupWindow owner;

    PopupLayoutListener(SkuPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // It removes itself first, because setting new layout params below causes another layout
        // pass that would otherwise run this again.
        owner.skuRelativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // 将 SKU 区域排到父容器的底部
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.skuRelativeLayout.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        owner.skuRelativeLayout.setLayoutParams(params);
    }
}
