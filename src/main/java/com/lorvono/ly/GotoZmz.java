/*
 * Tab group whose onCreate pushes ZmzActivity as its first child under the id "ZmzActivity"; key
 * events go straight to FirstGroupTab.
 */
package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class GotoZmz extends FirstGroupTab {
	@Override
	public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
		return super.dispatchKeyEvent(paramKeyEvent);
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		pushActivity("ZmzActivity", new Intent(this, ZmzActivity.class));
	}
}
