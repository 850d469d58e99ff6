/*
 * Tab group that pushes MyCenterActivity as its child, keeps the latest instance in a static
 * field, and forwards activity results to the child on display; key events pass to FirstGroupTab
 * unchanged.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

public class GotoMycenter extends FirstGroupTab {
	public static GotoMycenter instance;

	@Override
	public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) {
		return super.dispatchKeyEvent(paramKeyEvent);
	}

	// 将结果转交给当前显示的子页面
	@Override
	protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		// Passes the result to the child currently shown, if that child implements
		// ActivityResultListener. super still runs afterwards.
		Activity localActivity = getLocalActivityManager().getCurrentActivity();
		if ((localActivity != null) && ((localActivity instanceof ActivityResultListener)))
			((ActivityResultListener) localActivity).handleActivityResult(paramInt1, paramInt2, paramIntent);
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
	}

	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// Each new creation overwrites instance, so it refers to the most recently created group.
		instance = this;
		pushActivity("MyCenterActivity", new Intent(this, MyCenterActivity.class));
	}
}
