/*
 * Handles the reply to a shop management info request made for MyShopActivity. If the HTTP status
 * is successful and the body parses, through the activity's jsonParser, into a bean that reports
 * success, the bean's data is stored on the activity and shown. Any other successful-transport
 * outcome shows the same "failed" toast. Transport errors show a network toast instead, and
 * onFinish hides the activity's progress indicator.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.GetShopManageInfoResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class MyShopInfoCallback extends HttpResponseCallback<String> {
	final MyShopActivity activity;

	MyShopInfoCallback(MyShopActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String responseBody, HttpResponse response) {
		if (response.isSuccessful()) {
			GetShopManageInfoResponse bean = (GetShopManageInfoResponse) activity.jsonParser.parse(responseBody, GetShopManageInfoResponse.class);
			// The null check covers a body that the parser could not turn into a bean.
			if (bean != null && bean.isSuccess()) {
				activity.shopManageInfo = bean.getData();
				activity.showShopManageInfo(activity.shopManageInfo);
			} else {
				ToastUtils.showToast(activity, activity.getString(R.string.get_shop_manage_info_failed));
			}
		} else {
			ToastUtils.showToast(activity, activity.getString(R.string.get_shop_manage_info_failed));
		}
	}

	@Override
	protected void onFailure(HttpError error, HttpResponse response) {
		ToastUtils.showToastRes(activity, R.string.text_network_not_force);
	}

	@Override
	protected void onFinish(HttpResponse response) {
		activity.hideProgress();
	}
}
