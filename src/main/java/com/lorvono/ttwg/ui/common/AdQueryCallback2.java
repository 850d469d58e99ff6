/*
 * Receives the ad query result as a string and parses it into GetAdResponse with the view's shared
 * JsonParser. Only a non-null response that reports success reaches setAdScrollImage, which
 * rebuilds the carousel. A failed request, a parse that yields null or an unsuccessful response
 * leaves the placeholder page as it was.
 */
package com.lorvono.ttwg.ui.common;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.GetAdResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;

class AdQueryCallback2 extends HttpResponseCallback<String> {

	final AdScrollView owner;

	AdQueryCallback2(AdScrollView adScrollView) {
		owner = adScrollView;
	}

	@Override
	protected void onSuccess(String data, HttpResponse response) {
		Logger.logWithTag("QUERY_AD", "data-->" + data);
		GetAdResponse adResponse = owner.jsonParser.parse(data, GetAdResponse.class);
		if (adResponse != null) {
			if (adResponse.isSuccess()) {
				owner.setAdScrollImage(adResponse);
			}
		}
	}

	@Override
	protected void onFailure(HttpError error, HttpResponse response) {
		// Do nothing
	}

	@Override
	protected void onFinish(HttpResponse response) {
		// Do nothing
	}
}
