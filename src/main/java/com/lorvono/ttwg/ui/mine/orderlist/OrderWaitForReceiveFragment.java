/*
 * Order list tab for orders awaiting receipt. It requests order type 2 from the base loader and
 * treats only orders with status 1 as matching in isInvalidOrder. The lifecycle overrides just
 * call the base fragment.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvono.ttwg.bean.response.OrderResponse;

/**
 * 等待买家收货订单列表Fragment.
 *
 */
public class OrderWaitForReceiveFragment extends BaseOrderListFragment {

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
		// Assigned before super.loadOrders so the base method runs with type 2.
		orderType = 2;
		super.loadOrders();
	}

	@Override
	public boolean isInvalidOrder(OrderResponse.OrderInfo.Order order) {
		return order.getOrderStatus() == 1;
	}
}
