/*
 * Shows the static test layout and has no other behaviour.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.os.Bundle;

import com.qlq.ly.R;

public class TestActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.test);

	}
}
