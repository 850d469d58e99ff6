/*
 * Turns the HTTP result of a shop info save into one call on a ShopInfoActivity.Callback.
 * onSuccess is reached only when the HTTP response is successful and the parsed body reports
 * success. A non-successful response, a null parse, a false flag or a request failure each call
 * onFailure. A null callback is skipped, and onFinish dismisses progress.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.bean.response.SaveShopInfoResponse;

/**
 * 保存基本信息对象
 */
class ShopInfoSaveCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {
	final ShopInfoActivity activity;
	/**
	 * May be null. Every call on it is guarded.
	 */
	final ShopInfoActivity.Callback callback;

	ShopInfoSaveCallback(ShopInfoActivity activity, ShopInfoActivity.Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected void onSuccess(String responseText, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		// The HTTP status is checked before the body is parsed, so an unsuccessful response
		// reports failure without parsing.
		if (response.isSuccessful()) {
			SaveShopInfoResponse res = activity.jsonParser.parse(responseText,
					SaveShopInfoResponse.class);
			if (res == null || !res.isSuccess()) {
				if (callback != null) {
					callback.onFailure();
				}
			} else {
				if (callback != null) {
					callback.onSuccess();
				}
			}
		} else {
			if (callback != null) {
				callback.onFailure();
			}
		}
	}

	@Override
	protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error,
					 com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		activity.dismissProgress();
	}
}
