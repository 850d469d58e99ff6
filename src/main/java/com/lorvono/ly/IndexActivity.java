/*
 * A launch screen with no layout: it sets AppConfig.needLogin from the stored profile id, then
 * opens MainActivity and finishes, so it does not stay on the back stack.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.lorvono.config.AppConfig;
import com.lorvono.util.PrefUtils;

public class IndexActivity extends Activity {
	TextView titleView = null;
	public static Context appContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sp = getSharedPreferences("userInfo",			   Context.MODE_APPEND);
		appContext = this.getBaseContext();
		String ProfileidValue = sp.getString("PROFILEID", "");
		// The null check comes second because "".equals(null) is false. Either an empty or a null
		// result from PrefUtils marks login as needed.
		if ("".equals(PrefUtils.getPref("ProfileidValue",ProfileidValue))|| PrefUtils.getPref("ProfileidValue",ProfileidValue) == null) {
			AppConfig.needLogin = true;
		} else {
			AppConfig.needLogin = false;
		}
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
}
