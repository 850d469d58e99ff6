/*
 * Handles taps on a row's swipe menu. Index 0, the only item ProductMenuCreator adds, takes that
 * row's product off sale through offProducts.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.bean.response.GetDistributionResponse;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenu;
import com.lorvono.ttwg.ui.weiguang.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

class SwipeMenuClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final SupplierProductFragment fragment;

    SwipeMenuClickListener(SupplierProductFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // 获取当前被滑动到的条目的商品
                ArrayList<GetDistributionResponse.PageInfo.DistributionInfo.Product> list = new ArrayList<>();
                // The product is wrapped in a one-element list so the single-row action reuses the
                // same batch path as the bottom-bar button.
                list.add(fragment.products.get(position));
                fragment.offProducts(list);
                break;

            default:
                break;
        }
        return false;
    }
}
