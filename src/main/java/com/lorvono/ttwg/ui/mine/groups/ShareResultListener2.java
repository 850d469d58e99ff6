/*
 * Reports share results for GroupCommanderActivity as toasts: a success toast only when the result
 * matches the current share, and a failure toast for every failure.
 */
package com.lorvono.ttwg.ui.mine.groups;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.social.AccountCallbacks;
import com.qlq.ly.R;

/**
 * 分享结果监听器.
 */
class ShareResultListener2 implements AccountCallbacks.ShareResultCallback

{
	final GroupCommanderActivity activity;

	ShareResultListener2(GroupCommanderActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onShareSuccess(String tid)
	{
		// The success toast shows only if activity.shareInfo exists and its transaction equals the
		// reported id; other successes pass silently.
		if (null != activity.shareInfo
				&& activity.shareInfo.getTransaction().equals(tid))
		{
			ToastUtils.showToast(activity,
					activity.getString(R.string.text_share_sucess));
		}
	}

	@Override
	public void onShareFailure(String tid, String errMeg)
	{
		ToastUtils.showToast(activity, activity.getString(R.string.share_failed));
	}
}
