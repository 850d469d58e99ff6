/*
 * Order-list fragment for returned orders. It keeps BaseOrderListFragment's view and lifecycle as
 * they are, sets orderType to 4 before loading, and defines which orders count as invalid.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvono.ttwg.bean.response.OrderResponse;

public class ReturnedOrderListFragment extends BaseOrderListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
            
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void loadOrders() {
        // orderType is set on every load before delegating, so any use of it inside
        // super.loadOrders sees 4.
        orderType = 4;
        super.loadOrders();
    }

    @Override
    public boolean isInvalidOrder(OrderResponse.OrderInfo.Order order) {
        // Only orders with status 6 are reported invalid; every other status counts as valid here.
        return (order.getOrderStatus() == 6);
    }

}
