package com.lorvono.ly;

import android.content.Intent;

/**
 * A screen shown inside a group (GotoMycenter) that takes the results of the screens it started
 * through the group, which passes them on.
 */
public interface ActivityResultListener {
	void handleActivityResult(int requestCode, int resultCode, Intent data);
}
