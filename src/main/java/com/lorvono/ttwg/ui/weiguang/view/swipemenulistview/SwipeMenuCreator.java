package com.lorvono.ttwg.ui.weiguang.view.swipemenulistview;

/**
 * Fills the swipe menu of a row with its items. The list calls create and then createMenu on the
 * same menu; a creator implements the one it uses.
 */
public interface SwipeMenuCreator {

    default void create(SwipeMenu menu) {
    }

    default void createMenu(SwipeMenu menu) {
    }
}
