/*
 * Shows recent search keywords as single-text rows, one per HistoryKeyWord in the list given by
 * the caller. The list is held by reference, so rows follow its current contents after the caller
 * notifies the adapter; a null list shows no rows.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvono.ttwg.bean.request.HistoryKeyWord;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.List;

public class HistoryKeywordAdapter extends BaseAdapter {

	private List<HistoryKeyWord> keywords;

	private Context context;

	public HistoryKeywordAdapter(Context context,
			List<HistoryKeyWord> historyKeyword) {
		this.keywords = historyKeyword;
		this.context = context;
	}

	@Override
	public int getCount() {
		return keywords != null ? keywords.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return keywords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View oldView, ViewGroup parent) {
		View convertView = oldView;
		if (convertView == null) {
			// An inflater is obtained from the context only when no recycled row is offered;
			// reused rows just get their keyword text replaced.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_list_item_near_search, null);
		}
		
		TextView search = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_keyword);

		search.setText(keywords.get(position).getKeyWord());

		return convertView;
	}

}
