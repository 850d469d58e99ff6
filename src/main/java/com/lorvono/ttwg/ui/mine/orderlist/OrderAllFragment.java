/*
 * Order list tab for all orders. It requests order type 0 from the base loader and marks every
 * adapter child selected on reset. It treats every order as matching through isInvalidOrder. Its
 * lifecycle overrides only delegate to the base fragment.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvono.ttwg.bean.response.OrderResponse;

/**
 * 全部订单列表Fragment. 默认显示所有订单信息
 *
 */
public class OrderAllFragment extends BaseOrderListFragment {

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
	public void resetAdapterChildren() {
		adapter.setAllSelected(true);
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
		// Set before calling super.loadOrders so the value is already in place when the base
		// method runs.
		orderType = 0;
		super.loadOrders();
	}

	@Override
	public boolean isInvalidOrder(OrderResponse.OrderInfo.Order order) {
		// Returns true for every order, with no check on status.
		return true;
	}
}
