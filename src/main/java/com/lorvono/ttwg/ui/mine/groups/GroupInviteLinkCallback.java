/*
 * Handles the invite-link reply for GroupCommanderActivity. On a successful parsed reply it builds
 * a ShareInfo from the share title and text resources plus the returned URL and stores it in
 * activity.shareInfo. It then opens a SharePopupWindow with the activity's listener at the bottom
 * of the content view. Any other outcome shows a toast, and onFinish hides loading and clears the
 * activity's requesting flag.
 */
package com.lorvono.ttwg.ui.mine.groups;

import android.view.Gravity;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.ShareInfo;
import com.lorvono.ttwg.bean.response.GetGroupRequestResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.ui.mine.partner.SharePopupWindow;
import com.qlq.ly.R;

/**
 * 获取邀请链接
 */
class GroupInviteLinkCallback extends HttpResponseCallback<String>
{
	final GroupCommanderActivity activity;

	GroupInviteLinkCallback(GroupCommanderActivity activity)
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
				String url = resp.getData();
				// Kept on the activity, where ShareResultListener2 reads it to match share results
				// by transaction; here the URL is the fourth constructor argument and the third is
				// empty.
				activity.shareInfo = new ShareInfo(title, content, "", url);
				SharePopupWindow popupWindow = new SharePopupWindow(activity,
						activity.shareInfo, activity.listener);
				popupWindow
						.setAnimationStyle(R.style.popup_window_anim_style_from_bottom_2_top);
				// Anchored to android.R.id.content, the root of the activity's content, at the
				// bottom with zero offsets and slid in by the bottom-to-top animation.
				popupWindow.showAtLocation(
						(android.view.View) activity.findViewById(android.R.id.content),
						Gravity.BOTTOM, 0, 0);
			}
			else
			{
				ToastUtils.showToast(activity,
						activity.getString(R.string.get_direct_invite_link_failed));
			}
		}
		else
		{
			ToastUtils.showToast(activity,
					activity.getString(R.string.get_direct_invite_link_failed));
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
