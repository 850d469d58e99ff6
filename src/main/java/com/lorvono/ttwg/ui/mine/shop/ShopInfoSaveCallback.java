package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.bean.response.SaveShopInfoResponse;

/**
 * 保存基本信息对象
 */
class ShopInfoSaveCallback extends com.lorvono.ttwg.lithttp.core.http.h.a.c_2<String> {
	final ShopInfoActivity activity;
	final ShopInfoActivity.Callback callback;

	/**
	 * callback may be null; every branch checks it before use.
	 */
	ShopInfoSaveCallback(ShopInfoActivity activity, ShopInfoActivity.Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	protected void a(String responseText, com.lorvono.ttwg.lithttp.core.http.h.b_2 response) {
		if (response.r()) {
			SaveShopInfoResponse res = activity.shareHelper.a(responseText,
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
	protected void a(com.lorvono.ttwg.lithttp.core.http.b.b_2 error,
					 com.lorvono.ttwg.lithttp.core.http.h.b_2 response) {
		if (callback != null) {
			callback.onFailure();
		}
	}

	@Override
	protected void a(com.lorvono.ttwg.lithttp.core.http.h.b_2 response) {
		// Progress is dismissed only here; the callback methods never do it.
		activity.dismissProgress();
	}
}
