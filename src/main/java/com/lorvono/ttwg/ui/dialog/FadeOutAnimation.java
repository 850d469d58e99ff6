/*
 * Fades the whole ConfirmDialog window rather than the view it runs on, by setting the window
 * alpha to 1 minus the interpolated time; for example, 0.25 of the way through gives an alpha of
 * 0.75.
 */
package com.lorvono.ttwg.ui.dialog;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class FadeOutAnimation extends Animation {

    final ConfirmDialog dialog;

    FadeOutAnimation(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final WindowManager.LayoutParams layout = dialog.getWindow().getAttributes();
        layout.alpha = 1 - interpolatedTime;
        dialog.getWindow().setAttributes(layout);
    }
}
