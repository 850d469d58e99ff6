/*
 * Callback for a shop name save. On success it disables the name field, restores the edit icon,
 * writes the name into activity.shopManageInfo and broadcasts a ShopInfoEvent carrying it on the
 * default EventBus. On failure it shows a toast.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.EventNames.ShopInfoEvent;
import com.qlq.ly.R;

/**
 * 保存昵称回调对象
 */
 class ShopInfoNickNameCallback implements ShopInfoActivity.Callback {
	final ShopInfoActivity activity;
	final String nickName;

	ShopInfoNickNameCallback(ShopInfoActivity activity, String nickName) {
		this.activity = activity;
		this.nickName = nickName;
	}

	@Override
	public void onSuccess() {
		activity.nameEdit.setEnabled(false);
		activity.editNameIcon.setImageResource(R.drawable.ic_edit);
		// The shared info object is updated before the event is built, so the posted object has
		// the new name.
		activity.shopManageInfo.setName(nickName);
		ShopInfoEvent event = new ShopInfoEvent();
		event.setShopInfo(activity.shopManageInfo);
		de.greenrobot.event.EventBus.getDefault().post(event);
	}

	@Override
	public void onFailure() {
		ToastUtils.showToast(activity, activity.getString(R.string.save_nick_name_failed));
	}
}
