/*
 * Tab group whose onCreate pushes MoreActivity as its first child under the id "MoreActivity"; key
 * events go straight to FirstGroupTab.
 */
package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class GotoMore extends FirstGroupTab {
	@Override
	public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
		return super.dispatchKeyEvent(paramKeyEvent);
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		pushActivity("MoreActivity", new Intent(this, MoreActivity.class));
	}
}
