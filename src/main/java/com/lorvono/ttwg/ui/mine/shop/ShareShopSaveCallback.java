/*
 * Handles the response to the request that saves a shop's share content. It parses the response
 * with activity.shareHelper. On success it builds a ShareInfo from the title, description, image
 * URL and returned id, stores it on the activity, and passes it with the chosen channel to
 * ShareHelper, which reports to activity.shareListener. Failure paths show a toast, and onFinish
 * dismisses the progress dialog.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.SaveShareInfoResponse;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.social.ShareHelper;
import com.qlq.ly.R;

/**
 * 保存店铺分享内容回调对象
 */
class ShareShopSaveCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {
	final ShareShopActivity activity;
	final String title;
	final String description;
	final String imageUrl;
	final int shareChannel;

	ShareShopSaveCallback(ShareShopActivity activity, String title,
						  String description, String imageUrl, int shareChannel) {
		this.activity = activity;
		this.title = title;
		this.description = description;
		this.imageUrl = imageUrl;
		this.shareChannel = shareChannel;
	}

	@Override
	protected void onSuccess(String responseText, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		SaveShareInfoResponse res = activity.shareHelper.parse(responseText,
				SaveShareInfoResponse.class);
		// A null parse result or a false success flag shows the share-failed toast, and sharing is
		// skipped.
		if (res == null || !res.isSuccess()) {
			ToastUtils.showToast(activity, activity.getString(R.string.share_failed));
			return;
		}
		String pid = res.getData();
		// The response data string becomes the ShareInfo's fourth argument and is kept on
		// activity.shareInfo.
		activity.shareInfo = new ShareInfo(title, description, imageUrl, pid);
		ShareHelper.getInstance(activity).share(activity.shareInfo, shareChannel,
				activity, activity.shareListener);
	}

	@Override
	protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error,
					 com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		ToastUtils.showToastRes(activity, R.string.text_network_not_force);
	}

	@Override
	protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		activity.dismissProgress();
	}
}
