package com.lorvono.ly;

/** One commission or bill entry of the commission screen, as it was read. */
class CommissionItem {
	String commissionType;
	String orderId;
	String date;
	String amount;
	String billWaterType;

	CommissionItem(CommissionAcitivity acitivity) {
	}
}
