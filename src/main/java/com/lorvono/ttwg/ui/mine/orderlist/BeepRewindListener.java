package com.lorvono.ttwg.ui.mine.orderlist;

import android.media.MediaPlayer;

/**
 * Completion hook for the beep player. It uses only the player, not the activity.
 */
class BeepRewindListener implements MediaPlayer.OnCompletionListener {

	final Scan2ExpressNoActivity activity;

	BeepRewindListener(Scan2ExpressNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// Rewind so the sound can be played again.
		mediaPlayer.seekTo(0);
	}
}
