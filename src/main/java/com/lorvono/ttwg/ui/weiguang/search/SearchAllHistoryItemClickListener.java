/*
 * Runs a search for a tapped history row. The row position is used directly as the index into the
 * activity's historyKeyWords list.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;


class SearchAllHistoryItemClickListener implements OnItemClickListener{
	final SearchAllActivity activity;

	SearchAllHistoryItemClickListener(SearchAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.openSearchResult(activity.historyKeyWords.get(position).getKeyWord());
	}
}
