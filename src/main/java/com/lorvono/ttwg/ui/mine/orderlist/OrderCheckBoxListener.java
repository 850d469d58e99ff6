/*
 * Click listener for one order's group-row check box: each click copies the box's checked state
 * onto that order, then asks the adapter to recount selections so its listener learns whether two
 * or more orders are selected.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;
import android.widget.CheckBox;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo;

/**
 * 订单复选按钮的监听类
 */
class OrderCheckBoxListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final OrderInfo.Order order;

    OrderCheckBoxListener(final OrderListAdapter adapter, final OrderInfo.Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Logger.log("--------((CheckBox)view).isChecked()-----------" + ((CheckBox) v).isChecked());
        order.setIsSelected(((CheckBox) v).isChecked());
        adapter.updateSelectionState();
    }
}
