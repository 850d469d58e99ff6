/*
 * Callback run after the shop description save completes. On success it locks the description
 * field, resets its icon and writes the new text into activity.shopManageInfo. It then posts a
 * ShopInfoEvent carrying that object on the default EventBus. On failure it only shows a toast.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.EventNames.ShopInfoEvent;
import com.qlq.ly.R;

/**
 * 保存描述回调对象
 */
class ShopInfoDescriptionCallback implements ShopInfoActivity.Callback {
	final ShopInfoActivity activity;
	final String description;

	ShopInfoDescriptionCallback(ShopInfoActivity activity, String description) {
		this.activity = activity;
		this.description = description;
	}

	@Override
	public void onSuccess() {
		activity.descriptionEdit.setEnabled(false);
		activity.editBriefIcon.setImageResource(R.drawable.ic_edit);
		// The shared shopManageInfo is updated before the event is posted, so subscribers receive
		// the new description.
		activity.shopManageInfo.setDescription(description);
		ShopInfoEvent event = new ShopInfoEvent();
		event.setShopInfo(activity.shopManageInfo);
		de.greenrobot.event.EventBus.getDefault().post(event);
	}

	@Override
	public void onFailure() {
		ToastUtils.showToast(activity,
				activity.getString(R.string.save_shop_description_failed));
	}
}
