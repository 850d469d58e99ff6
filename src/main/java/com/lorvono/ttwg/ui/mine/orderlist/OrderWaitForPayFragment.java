/*
 * Order list tab for orders awaiting payment. It requests order type 1, shows check boxes on group
 * rows, and registers itself on resume as the adapter's selection listener. Checkbox changes are
 * forwarded to OrderListActivity as combined-payment visibility. openShopping exposes the base
 * fragment's order list, and clearSelection unmarks every order in it and redraws. isInvalidOrder
 * matches statuses 3 and 4.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.OrderResponse;

import java.util.ArrayList;

/**
 * 等待买家付款订单列表Fragment.
 *
 */
public class OrderWaitForPayFragment extends BaseOrderListFragment implements OrderListAdapter.OnSelectionChangeListener {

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
	public void resetAdapterGroups() {
		// Group rows in this tab show check boxes so orders can be picked for combined payment.
		adapter.setShowCheckBoxes(true);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered after super.onResume() returns; every checkbox change then reaches onCheckedChanged.
		adapter.setOnSelectionChangeListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void loadOrders() {
		// Set before the base loader runs, so it fetches type 1 orders.
		orderType = 1;
		super.loadOrders();
	}
	
	/**
	 * Returns the fragment's own orders list rather than a copy, so callers see and change the
	 * same entries.
	 */
	public ArrayList<OrderResponse.OrderInfo.Order> openShopping(){
		return this.orders;
	}
	
	//清除选中状态
	public void clearSelection(){
		// Nothing happens while the adapter is null, so the flags are left as they were before the
		// view exists.
		if (adapter != null) {
			for(int i=0;i<this.orders.size();i++){
				this.orders.get(i).setIsSelected(false);
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * The result of getActivity() must be an OrderListActivity, or the cast throws ClassCastException.
	 */
	@Override
	public void onSelectionChanged(boolean isChecked) {
		Logger.log("---------OrderWaitForPayFragment-isChecked-------------"+isChecked);
		((OrderListActivity) getActivity()).setCombinePayVisible(isChecked);
	}

	@Override
	public boolean isInvalidOrder(OrderResponse.OrderInfo.Order order) {
		int status = order.getOrderStatus();
		// Example: status 3 or 4 returns true, and any other status, such as 1, returns false.
		return status == 3 || status == 4;
	}
}
