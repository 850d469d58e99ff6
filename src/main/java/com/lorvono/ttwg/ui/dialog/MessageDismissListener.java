/*
 * Listens to the MessageDialog hide animation. When the animation ends, it hides the content frame
 * and posts a MessageDismissRunnable to that view, so the dialog closes on a later pass of the
 * message queue.
 */
package com.lorvono.ttwg.ui.dialog;

import android.view.View;
import android.view.animation.Animation;

class MessageDismissListener implements Animation.AnimationListener {

    final MessageDialog dialog;

    MessageDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.contentView.setVisibility(View.GONE);
        dialog.contentView.post(new MessageDismissRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
