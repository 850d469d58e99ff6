/*
 * When the animation this listener is attached to ends, it hides the PanelDialog's panelView and
 * posts a PanelDismissRunnable to that view, so the panel closes on a later pass of the message
 * queue.
 */
package com.lorvono.ttwg.ui.dialog;

import android.view.View;
import android.view.animation.Animation;

class PanelDismissListener implements Animation.AnimationListener {

    final PanelDialog panel;

    PanelDismissListener(PanelDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.panelView.setVisibility(View.GONE);
        panel.panelView.post(new PanelDismissRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
