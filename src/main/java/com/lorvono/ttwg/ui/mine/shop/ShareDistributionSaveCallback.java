/*
 * Handles the second request of the distribution share flow. It parses the save response, builds a
 * ShareInfo from the title, description and image held by the URL callback plus the returned id,
 * stores that ShareInfo on the activity and starts the share through ShareHelper. It reads all
 * state through urlTask, which carries the activity and the share fields.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.SaveShareInfoResponse;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.social.ShareHelper;
import com.qlq.ly.R;

/**
 * 保存分销内容回调对象
 */
class ShareDistributionSaveCallback extends com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback<String> {
	final ShareDistributionUrlCallback urlTask;

	ShareDistributionSaveCallback(ShareDistributionUrlCallback urlTask) {
		this.urlTask = urlTask;
	}

	@Override
	protected void onSuccess(String responseText, com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		// A null parse result or a false success flag ends with the save-failed toast, and no
		// share starts.
		SaveShareInfoResponse res = urlTask.activity.cartCountProvider.parse(responseText,
				SaveShareInfoResponse.class);
		if (res == null || !res.isSuccess()) {
			ToastUtils.showToast(urlTask.activity,
					urlTask.activity.getString(R.string.save_share_distribution_failed));
			return;
		}
		// The returned data string becomes the fourth ShareInfo argument. It is stored on
		// activity.shareInfo before the share is started with the activity's shareResultCallback.
		String pid = res.getData();
		urlTask.activity.shareInfo = new ShareInfo(urlTask.title,
				urlTask.description, urlTask.imageUrl, pid);
		ShareHelper.getInstance(urlTask.activity).share(urlTask.activity.shareInfo,
				urlTask.shareChannel, urlTask.activity, urlTask.activity.shareResultCallback);
	}

	@Override
	protected void onFailure(com.lorvono.ttwg.lithttp.core.http.error.HttpError error,
					 com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		ToastUtils.showToastRes(urlTask.activity, R.string.text_network_not_force);
	}

	@Override
	protected void onFinish(com.lorvono.ttwg.lithttp.core.http.response.HttpResponse response) {
		urlTask.activity.dismissProgress();
	}
}
