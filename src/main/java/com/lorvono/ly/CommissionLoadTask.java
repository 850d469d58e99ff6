package com.lorvono.ly;

/** Loads the commission screen's records anew (CommissionAcitivity.loadCommissions). */
class CommissionLoadTask extends Thread {
	private final CommissionAcitivity acitivity;

	CommissionLoadTask(CommissionAcitivity acitivity) {
		this.acitivity = acitivity;
	}

	@Override
	public void run() {
		acitivity.commissionMap.clear();
		acitivity.orderIds.clear();
		acitivity.commissionKeys.clear();
		acitivity.orderNoMap.clear();
		acitivity.orderMap.clear();
		acitivity.childItems.clear();
		acitivity.groupItems.clear();
		CommissionAcitivity.loadCommissions(acitivity);
	}
}
