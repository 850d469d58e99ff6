/*
 * Handles the QR-code reply for GroupCommanderActivity. FileNameHelper turns the returned address
 * into a background image URL and a smaller thumbnail URL. All three URLs go into a new ShareInfo
 * kept in activity.shareInfo, and a QrCodePopupWindow with two commander tips is shown at the
 * bottom of the screen. Failures show a toast, and onFinish hides loading and clears requesting.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.text.TextUtils;
import android.view.Gravity;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.GetGroupRequestResponse;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.ui.mine.partner.QrCodePopupWindow;
import com.qlq.ly.R;

/**
 * 获取邀请链接二维码
 */
class GroupQrCodeCallback extends HttpResponseCallback<String>
{
	final GroupCommanderActivity activity;

	GroupQrCodeCallback(GroupCommanderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String data, HttpResponse response)
	{
		if (response.isSuccessful())
		{
			GetGroupRequestResponse resp = activity.requestHelper.parse(data,
					GetGroupRequestResponse.class);
			if (resp != null && resp.isSuccess())
			{
				String title = activity.getResources().getString(
						R.string.share_ttwg);
				String content = activity.getResources().getString(
						R.string.share_content);
				String shareUrl = resp.getData();
				String thumbnailUrl = "";
				String bgUrl = "";
				// Suffixes are added only when the address is non-empty; otherwise both derived
				// URLs stay empty strings. The thumbnail is derived from bgUrl, so it carries both
				// suffixes, TZ720 first and then 144X256.
				if (!TextUtils.isEmpty(shareUrl))
				{
					bgUrl = FileNameHelper.appendSuffixBeforeExtension(shareUrl,
							"TZ720");
					thumbnailUrl = FileNameHelper
							.appendSuffixBeforeExtension(bgUrl, "144X256");
				}
				// Here the address is the third constructor argument and the fourth is empty, the
				// reverse of the invite-link callback.
				activity.shareInfo = new ShareInfo(title, content,
						shareUrl, "");
				activity.shareInfo.setThumbnailUrl(thumbnailUrl);
				activity.shareInfo.setBackgroundUrl(bgUrl);
				QrCodePopupWindow popupWindow = new QrCodePopupWindow(activity,
						activity.getString(R.string.commander_tip_1),
						activity.getString(R.string.commander_tip_3),
						activity.shareInfo, activity.listener);
				popupWindow
						.setAnimationStyle(R.style.popup_window_anim_style_from_bottom_2_top);
				popupWindow.showAtLocation(
						(android.view.View) activity.findViewById(android.R.id.content),
						Gravity.BOTTOM, 0, 0);
			}
			else
			{
				ToastUtils.showToast(activity,
						activity.getString(R.string.get_qr_code_failed));
			}
		}
		else
		{
			ToastUtils.showToast(activity,
					activity.getString(R.string.get_qr_code_failed));
		}
	}

	@Override
	protected void onFailure(HttpError error, HttpResponse response)
	{
		ToastUtils.showToastRes(activity, R.string.text_network_not_force);
	}

	@Override
	protected void onFinish(HttpResponse response)
	{
		activity.hideLoading();
		// Cleared after hideLoading, so requesting is still true while that method runs.
		activity.requesting = false;
	}
}
