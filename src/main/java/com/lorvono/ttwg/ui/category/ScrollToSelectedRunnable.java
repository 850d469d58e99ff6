package com.lorvono.ttwg.ui.category;

class ScrollToSelectedRunnable implements Runnable {
    final HorizontalIndicatorView indicatorView;

    ScrollToSelectedRunnable(HorizontalIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    /**
     * Scrolls the tapped item to the screen centre, then notifies the listener after a short delay.
     */
    @Override
    public void run() {
        if (indicatorView.pendingView != null) {
            int[] location = new int[2];
            indicatorView.pendingView.getLocationOnScreen(location);
            // 50 equals SCALE_EXTRA_PX, so pivot is the slot's centre. For example, left edge 800
            // and itemSize 166 give pivot 908, so on a 1080 screen it scrolls by 908 - 540 = 368.
            int pivot = location[0] + (indicatorView.itemSize + 50) / 2;
            indicatorView.smoothScrollBy(pivot - indicatorView.screenWidth / 2, 0);
            // The listener is notified 200 ms later, after the scroll has started.
            indicatorView.handler.postDelayed(indicatorView.selectRunnable, 200L);
        }
    }
}
