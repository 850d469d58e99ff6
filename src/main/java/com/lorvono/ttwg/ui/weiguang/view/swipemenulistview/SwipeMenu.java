package com.lorvono.ttwg.ui.weiguang.view.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;

/**
 * The actions shown behind one row of a SwipeMenuListView, in order; an action's index in this
 * menu is what the click listener gets.
 */
public class SwipeMenu {

    private final Context context;
    private final ArrayList<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    SwipeMenu(Context context) {
        this.context = context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    Context getContext() {
        return context;
    }

    ArrayList<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
