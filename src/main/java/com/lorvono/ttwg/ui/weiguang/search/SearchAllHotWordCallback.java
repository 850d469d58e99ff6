/*
 * Handles the hot-word request for the search screen. It shows the hot-search area only when a
 * non-empty reply parses into a successful HotWordResponse with data, and it hands those words to
 * the activity to add as views. An empty body, a null parse result, an unsuccessful reply, null
 * data or a request failure each hide the area. Loading is ended from onFinish, not from either
 * outcome method.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.text.TextUtils;
import android.view.View;

import com.lorvono.ttwg.bean.response.HotWordResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

import java.util.ArrayList;

class SearchAllHotWordCallback extends HttpResponseCallback<String> {

	final SearchAllActivity activity;

	SearchAllHotWordCallback(SearchAllActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String t, HttpResponse response) {
		if (!TextUtils.isEmpty(t)) {
			activity.hotSearchLayout.setVisibility(View.VISIBLE);
			HotWordResponse hotWordResponse = (HotWordResponse) activity.dataRepository
					.parse(t, HotWordResponse.class);
			if (hotWordResponse != null && hotWordResponse.isSuccess()) {
				ArrayList<String> data = hotWordResponse.getData();
				if (data == null) {
					activity.hotSearchLayout.setVisibility(View.GONE);
				} else {
					activity.addHotWordViews(data);
				}
			} else {
				activity.hotSearchLayout.setVisibility(View.GONE);
			}
		} else {
			activity.hotSearchLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onFailure(HttpError error, HttpResponse response) {
		activity.hotSearchLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onFinish(HttpResponse response) {
		activity.hideLoading();
	}

}
