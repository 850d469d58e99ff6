/*
 * Handles a tap on one indicator item: unless it is already selected, it enlarges it now and
 * schedules the centring scroll and the delayed selection callback.
 */
package com.lorvono.ttwg.ui.category;

import android.view.View;

class IndicatorClickListener implements View.OnClickListener {
    final HorizontalIndicatorView indicatorView;
    final int position;

    IndicatorClickListener(HorizontalIndicatorView indicatorView, int position) {
        this.indicatorView = indicatorView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (indicatorView.selectedView != v) {
            indicatorView.pendingView = v;
            // The tag carries the position to SelectCallbackRunnable, which reads it later.
            indicatorView.pendingView.setTag(Integer.valueOf(position));
            indicatorView.handler.post(indicatorView.scrollRunnable);
            indicatorView.selectItem(v);
        }
    }
}
