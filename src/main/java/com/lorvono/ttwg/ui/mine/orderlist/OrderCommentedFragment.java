/*
 * Order list tab for commented orders. It requests order type 3 from the base loader and treats an
 * order as matching in isInvalidOrder only when its status is 5 and its comment flag is 1. The
 * lifecycle overrides only delegate upward.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvono.ttwg.bean.response.OrderResponse;

/**
 * 已评价订单列表Fragment.
 *
 */
public class OrderCommentedFragment extends BaseOrderListFragment {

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
		// Set before super.loadOrders so the base loader runs with type 3.
		orderType = 3;
		super.loadOrders();
	}

	@Override
	public boolean isInvalidOrder(OrderResponse.OrderInfo.Order order) {
		// Both conditions are required: status 5 with a comment flag of 0 returns false.
		return order.getOrderStatus() == 5 && order.getIsComment() == 1;
	}
}
