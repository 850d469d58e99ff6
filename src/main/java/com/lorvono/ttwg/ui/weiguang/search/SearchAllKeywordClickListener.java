/*
 * Runs a search for a tapped keyword view, which must be a TextView. Its text is saved to the
 * keyword history first, then the result screen is opened.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class SearchAllKeywordClickListener implements OnClickListener {
	final SearchAllActivity activity;

	SearchAllKeywordClickListener(SearchAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TextView textView = (TextView) v;
		String keyWord = textView.getText().toString();
		activity.saveKeyWord(keyWord);
		activity.openSearchResult(keyWord);
	}
}
