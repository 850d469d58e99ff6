package com.lorvono.ly;

/**
 * Reads the phone's contacts and sorts them against the store: friends first, then contacts who
 * have an account, then the others; the handler then gets message 1.
 */
class ContactLoadThread extends Thread {
	private final GetContactListActivity activity;

	ContactLoadThread(GetContactListActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GetContactListActivity.readContacts(activity);
		GetContactListActivity.collectMobileNumbers(activity);
		GetContactListActivity.loadFriends(activity);
		GetContactListActivity.loadRegisteredContacts(activity);
		GetContactListActivity.addRemainingContacts(activity);
		activity.handler.sendEmptyMessage(1);
	}
}
