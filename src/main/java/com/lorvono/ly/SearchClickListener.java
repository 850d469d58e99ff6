package com.lorvono.ly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvono.data.DataRecord;
import com.lorvono.util.MyApp;

/**
 * The categories screen's search button: the words go into the profile's search history
 * ("searchlog") and the products named so are searched (SearchActivity, "searchwords").
 */
class SearchClickListener implements View.OnClickListener {
	private final FenleiActivity activity;

	SearchClickListener(FenleiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String words = activity.searchInput.getText().toString().trim();
		saveSearch(words);
		Bundle bundle = new Bundle();
		bundle.putString("searchwords", words);
		activity.startActivity(new Intent(activity, SearchActivity.class).putExtras(bundle));
	}

	/** Keeps the words in the signed-in profile's search history (on a thread of its own). */
	static void saveSearch(final String words) {
		final String profileId = MyApp.getInstance().getProfileId();
		if (profileId == null || profileId.length() == 0) {
			return;
		}
		new Thread() {
			@Override
			public void run() {
				DataRecord log = DataRecord.create("searchlog", "");
				log.fields.put("keywords", words);
				log.fields.put("profileid", profileId);
				log.fields.put("deleted", "0");
				log.save("searchlog");
			}
		}.start();
	}
}
