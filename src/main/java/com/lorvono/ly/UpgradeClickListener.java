package com.lorvono.ly;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;

import java.util.List;

/**
 * "马上升级" in the version dialog: the dialog closes and the newest Android version the store
 * lists ("appversion") is downloaded from its address (url), opened in the browser.
 */
class UpgradeClickListener implements View.OnClickListener {
	private final MoreActivity activity;
	private final AlertDialog dialog;

	UpgradeClickListener(MoreActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		new Thread() {
			@Override
			public void run() {
				List records = QueryBuilder.from("Content").table("appversion").where("type", "eic", "appversion")
						.where("my.platform", "eic", "android").where("my.deleted", "=", "0")
						.orderBy("my.versioncode", "@D_N").offset(0).limit(1).list();
				if (records.isEmpty() || !(records.get(0) instanceof DataRecord)) {
					return;
				}
				String url = "" + ((DataRecord) records.get(0)).fields.get("url");
				final Uri uri = Uri.parse(url.startsWith("http") ? url : MyApp.imageUrlPrefix + url);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
				});
			}
		}.start();
	}
}
