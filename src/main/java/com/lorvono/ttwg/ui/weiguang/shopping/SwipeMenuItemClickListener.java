/*
 * Maps swipe menu buttons by index: 0 opens the edit page for that row, 1 starts deleting it, and
 * any other index does nothing.
 */
package com.lorvono.ttwg.ui.weiguang.shopping;

import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;

/**
 * 滑入item菜单点击事件监听器.
 *
 */
class SwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    SwipeMenuItemClickListener(ManageAddressActivity activity) {this.activity = activity;}

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

        switch (index) {
            case 0:
                activity.openEditAddress(position);
                break;
            case 1:
                /* 删除地址 */
                activity.deleteAddress(position);
                break;
        }
        // false is returned for every index, whichever button was tapped.
        return false;
    }

    final ManageAddressActivity activity;

}
