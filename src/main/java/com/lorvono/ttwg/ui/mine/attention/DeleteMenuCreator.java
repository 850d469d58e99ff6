/*
 * Builds each row's swipe menu with one red delete item 90 dp wide; as the only item it has index
 * 0, which MenuItemClickListener treats as delete.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.graphics.Color;

import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuItem;
import com.qlq.ly.R;

class DeleteMenuCreator implements com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuCreator{
    final AttentionProductFragment fragment;

    DeleteMenuCreator(AttentionProductFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        //向侧滑菜单中添加item
        SwipeMenuItem menuItem = new SwipeMenuItem(fragment.getBaseActivity().getApplicationContext());
        menuItem.setBackground(R.color.color_red);
        // dipToPx converts 90 dp to pixels for the current screen density, so the button keeps the
        // same physical width on every device.
        menuItem.setWidth(DensityUtil.dipToPx(fragment.getBaseActivity(), 90.0F));
        menuItem.setTitle(R.string.delete);
        menuItem.setTitleSize(18);
        menuItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(menuItem);
    }
}
