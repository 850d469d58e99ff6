/*
 * Fades the whole MessageDialog window by setting its alpha to 1 minus the interpolated time; for
 * example, at 0.5 the alpha is 0.5, and at the end it is 0.
 */
package com.lorvono.ttwg.ui.dialog;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class MessageFadeAnimation extends Animation {

    final MessageDialog dialog;

    MessageFadeAnimation(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final WindowManager.LayoutParams layout = dialog.getWindow().getAttributes();
        layout.alpha = 1 - interpolatedTime;
        dialog.getWindow().setAttributes(layout);
    }
}
