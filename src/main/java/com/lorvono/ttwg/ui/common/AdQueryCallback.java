/*
 * Handles the ad query response for an AdGridView. The body is parsed into GetAdResponse with the
 * view's parser and, when the result reports success, its data is appended to the view's ads list
 * and the adapter is notified.
 */
package com.lorvono.ttwg.ui.common;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.GetAdResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class AdQueryCallback extends HttpResponseCallback<String> {
	
	final AdGridView adGridView;

	AdQueryCallback(AdGridView adGridView) {
		this.adGridView = adGridView;
	}

	@Override
	protected void onSuccess(String responseEntity, HttpResponse response) {
		Logger.logWithTag("QUERY_AD_GRID", "data-->" + responseEntity);
		GetAdResponse resp = (GetAdResponse) adGridView.jsonParser.parse(responseEntity, GetAdResponse.class);
		// A null parse result, an unsuccessful flag or a failed request leaves the list and the
		// adapter unchanged.
		if (resp != null && resp.isSuccess()) {
			if (resp.getData() != null) {
				adGridView.ads.addAll(resp.getData());
			}
			adGridView.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onFinish(HttpResponse response) {}

	@Override
	protected void onFailure(HttpError error, HttpResponse response) {}
}
