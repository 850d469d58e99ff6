/*
 * Reports the pending item's position, stored in its tag, to the registered listener; with no
 * listener set, a tap only changes the highlight and the scroll position.
 */
package com.lorvono.ttwg.ui.category;

class SelectCallbackRunnable implements Runnable {
    final HorizontalIndicatorView indicatorView;

    SelectCallbackRunnable(HorizontalIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    @Override
    public void run() {
        if (indicatorView.itemSelectListener != null) {
            indicatorView.itemSelectListener.onItemSelected((Integer) indicatorView.pendingView.getTag());
        }
    }
}
