package com.lorvono.ly;

import android.view.View;

/** The title bar of the friends' purchases goes back. */
class FriendsTitleClickListener implements View.OnClickListener {
	private final FriendsActivity activity;

	FriendsTitleClickListener(FriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
