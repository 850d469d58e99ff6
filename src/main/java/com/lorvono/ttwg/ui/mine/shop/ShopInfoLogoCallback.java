/*
 * Callback for a shop logo save. On success it shows activity.avatarBitmap in the avatar view,
 * stores logoUrl on activity.shopManageInfo and posts a ShopInfoEvent with that object on the
 * default EventBus. On failure it shows the logo-failed toast.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.EventNames.ShopInfoEvent;
import com.qlq.ly.R;

/**
 * 保存Logo回调对象
 */
class ShopInfoLogoCallback implements ShopInfoActivity.Callback {
	final ShopInfoActivity activity;
	final String logoUrl;

	ShopInfoLogoCallback(ShopInfoActivity activity, String logoUrl) {
		this.activity = activity;
		this.logoUrl = logoUrl;
	}

	@Override
	public void onSuccess() {
		// The bitmap comes from the activity rather than from logoUrl, so the activity must set it
		// before the save.
		activity.avatarView.setImageBitmap(activity.avatarBitmap);
		activity.shopManageInfo.setLogoUrl(logoUrl);
		ShopInfoEvent event = new ShopInfoEvent();
		event.setShopInfo(activity.shopManageInfo);
		de.greenrobot.event.EventBus.getDefault().post(event);
	}

	@Override
	public void onFailure() {
		ToastUtils.showToast(activity, activity.getString(R.string.save_shop_logo_failed));
	}
}
