package com.lorvono.ly;

/** The order a commission came from, as the commission screen shows it. */
class OrderSummary {
	String consignee;
	String orderName;
	String ordersTotal;
	String ordersNo;

	OrderSummary(CommissionAcitivity acitivity) {
	}
}
