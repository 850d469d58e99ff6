/*
 * Callback for the first request of the distribution share flow. On success it parses the response
 * and builds activity.shareUrl from the returned dictionary value. It then posts that URL to the
 * save endpoint with a ShareDistributionSaveCallback that holds this object, so the save step can
 * reuse the title, description, image and channel kept here. Every outcome ends by dismissing the
 * activity's progress dialog.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.bean.response.GetShareUrlResponse;
import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.qlq.ly.R;

import java.util.LinkedHashMap;

/**
 * 获取分销链接回调对象
 */
class ShareDistributionUrlCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {
	/**
	 * The share content and channel are captured at construction. ShareDistributionSaveCallback
	 * reads them later through its urlTask reference.
	 */
	final ShareDistributionActivity activity;
	final String title;
	final String description;
	final String imageUrl;
	final int shareChannel;

	ShareDistributionUrlCallback(ShareDistributionActivity activity,
								 String title, String description, String imageUrl,
								 int shareChannel) {
		this.activity = activity;
		this.title = title;
		this.description = description;
		this.imageUrl = imageUrl;
		this.shareChannel = shareChannel;
	}

	@Override
	protected void onSuccess(String responseText, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		GetShareUrlResponse res = activity.cartCountProvider.parse(responseText,
				GetShareUrlResponse.class);
		if (res == null || !res.isSuccess()) {
			ToastUtils.showToast(activity,
					activity.getString(R.string.get_share_distribution_url_failed));
			return;
		}
		// Each {id} is replaced with the product id and each {uid} with the product's user id. For
		// example, a value ending in p={id}&u={uid}, with id 42 and user id 7, becomes p=42&u=7.
		activity.shareUrl = res.getData()
				.getDictValue()
				.replace("{id}", activity.product.getId() + "")
				.replace("{uid}", activity.product.getUserId() + "");
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		// userId is sent as the literal 0, and redictUrl carries the filled share URL.
		params.put("userId", "0");
		params.put("redictUrl", activity.shareUrl);
		com.lorvono.ttwg.lithttp.core.http.client.HttpClient client = com.lorvono.ttwg.lithttp.core.http.client.HttpClient.create(
				com.lorvono.ttwg.lithttp.core.http.HttpClientFactory.create(activity));
		com.lorvono.ttwg.lithttp.core.http.request.HttpRequest req = new AppRequest(
				"http://distrib.mall.example/distrib/share/saveShareInfo.html");
		req.setMethod(com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod.Post);
		req.setParams(params);
		// Passing this object lets the save callback reach the activity and the share fields
		// without copying them.
		client.execute(req, new ShareDistributionSaveCallback(this));
	}

	@Override
	protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error,
					 com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		ToastUtils.showToastRes(activity, R.string.text_network_not_force);
	}

	@Override
	protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		// The save request started from onSuccess also dismisses progress, in its own onFinish.
		activity.dismissProgress();
	}
}
