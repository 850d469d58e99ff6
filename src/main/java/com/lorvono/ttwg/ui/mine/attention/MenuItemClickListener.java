/*
 * Turns a tap on a row's swipe menu into a single-collection delete, looking up the row's
 * collection id and handing it to the fragment.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.bean.response.AttentionProductResponse.Data.ProductAttention;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;

class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final AttentionProductFragment fragment;

    MenuItemClickListener(AttentionProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            // Index 0 is the only item DeleteMenuCreator adds; any other index does nothing.
            case 0:
                ProductAttention productAttention = fragment.products.get(position);
                long collectId = productAttention.getId();
                /**
                 * 删除单个收藏
                 */
                fragment.deleteCollect(collectId);
                break;
        }
        return false;
    }
}
