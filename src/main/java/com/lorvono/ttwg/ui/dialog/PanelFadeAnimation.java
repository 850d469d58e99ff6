/*
 * Fades the whole PanelDialog window by setting its alpha to 1 minus the interpolated time; for
 * example, 0.25 of the way through gives an alpha of 0.75.
 */
package com.lorvono.ttwg.ui.dialog;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class PanelFadeAnimation extends Animation {

    final PanelDialog panel;

    PanelFadeAnimation(PanelDialog panel) {
        this.panel = panel;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final WindowManager.LayoutParams layout = panel.getWindow().getAttributes();
        layout.alpha = 1 - interpolatedTime;
        panel.getWindow().setAttributes(layout);
    }
}
