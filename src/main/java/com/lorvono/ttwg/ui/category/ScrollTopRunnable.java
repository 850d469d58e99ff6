/*
 * Runs after the subcategory grids are rebuilt and, only when the scroll view is scrolled down,
 * calls fullScroll on it.
 */
package com.lorvono.ttwg.ui.category;

class ScrollTopRunnable implements Runnable {
    final CategoryFragment fragment;

    ScrollTopRunnable(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.scrollView.getScrollY() > 0) {
            fragment.scrollView.fullScroll(33);
        }
    }
}
