/*
 * Listens to the ConfirmDialog exit animation. When the animation ends, it hides the dialog's
 * content frame and posts a ConfirmDismissRunnable to that view, so the dialog closes on a later
 * pass of the message queue.
 */
package com.lorvono.ttwg.ui.dialog;

import android.view.View;
import android.view.animation.Animation;

class ConfirmDismissListener implements Animation.AnimationListener {

    final ConfirmDialog dialog;

    ConfirmDismissListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.rootView.setVisibility(View.GONE);
        dialog.rootView.post(new ConfirmDismissRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
