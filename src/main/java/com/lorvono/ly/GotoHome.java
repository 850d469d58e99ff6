/*
 * Tab group whose onCreate pushes HomeActivity as its first child under the id "HomeActivity"; key
 * events go straight to FirstGroupTab.
 */
package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class GotoHome extends FirstGroupTab {
	@Override
	public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
		return super.dispatchKeyEvent(paramKeyEvent);
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		pushActivity("HomeActivity", new Intent(this, HomeActivity.class));
	}
}
