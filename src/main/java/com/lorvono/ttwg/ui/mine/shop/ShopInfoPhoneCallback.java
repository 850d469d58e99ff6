/*
 * Callback for a phone number save. On success it disables the phone field, resets its icon to the
 * edit drawable, stores the number on activity.shopManageInfo and posts a ShopInfoEvent with it on
 * the default EventBus. On failure it shows a toast.
 */
package com.lorvono.ttwg.ui.mine.shop;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.core.EventNames.ShopInfoEvent;
import com.qlq.ly.R;

/**
 * 保存手机号码回调对象
 */
 class ShopInfoPhoneCallback implements ShopInfoActivity.Callback {
	final ShopInfoActivity activity;
	final String phone;

	ShopInfoPhoneCallback(ShopInfoActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onSuccess() {
		activity.phoneEdit.setEnabled(false);
		activity.editPhoneIcon.setImageResource(R.drawable.ic_edit);
		// The shared shopManageInfo is updated first, so the event posted next carries the new
		// number.
		activity.shopManageInfo.setPhone(phone);
		ShopInfoEvent event = new ShopInfoEvent();
		event.setShopInfo(activity.shopManageInfo);
		de.greenrobot.event.EventBus.getDefault().post(event);
	}

	@Override
	public void onFailure() {
		ToastUtils.showToast(activity,
				activity.getString(R.string.save_cellphone_number_failed));
	}
}
