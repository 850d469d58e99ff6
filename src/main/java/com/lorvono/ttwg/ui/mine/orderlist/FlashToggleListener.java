/*
 * Toggles the camera flash on each click, using the parity of the activity's shared scanCount
 * counter, and keeps the flash checkbox's selected state in step.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.view.View;

import com.lorvono.ttwg.base.zxing.camera.CameraManager;

class FlashToggleListener implements View.OnClickListener {

	final Scan2ExpressNoActivity activity;

	FlashToggleListener(Scan2ExpressNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Count 0 turns the flash on and leaves count 1; the next click sees 1, turns it off and
		// leaves 2.
		if ((activity.scanCount % 2) == 0) {
			CameraManager.getInstance().turnOnFlash();
			activity.flashCheckBox.setSelected(true);
		} else {
			CameraManager.getInstance().turnOffFlash();
			activity.flashCheckBox.setSelected(false);
		}
		activity.scanCount++;
	}
	
}
