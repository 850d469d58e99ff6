/*
 * Handles the result of an account-info request that ShopEntryPopup.fetchAccountInfo starts when
 * nothing is cached. It stores the result on the popup and, if the request came from a manage-shop
 * click, goes on to shop navigation or shows a network toast on failure.
 */
package com.lorvono.ttwg.ui.weiguang;

import android.content.Context;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.AccountInfoResponse;
import com.qlq.ly.R;

class AccountInfoCallback implements AccountInfoManager.AccountInfoListener {
	final ShopEntryPopup popup;
	final boolean needNavigate;
	final Context context;

	AccountInfoCallback(ShopEntryPopup popup, boolean needNavigate, Context context) {
		this.popup = popup;
		this.needNavigate = needNavigate;
		this.context = context;
	}

	@Override
	public void onSuccess(AccountInfoResponse.AccountInfo accountInfo) {
		Logger.log("onGetAccountInfo");
		// Stored before navigating, because jumpToShopActivity puts this field into the intent it
		// starts.
		popup.accountInfo = accountInfo;
		if (needNavigate) {
			popup.jumpToShopActivity(context, App.getInstance().getAccount());
		}
	}

	@Override
	public void onFailure(String msg) {
		Logger.log("onGetAccountInfo onFailure");
		// The background fetch from the popup's constructor passes false, so its failures stay
		// silent.
		if (needNavigate) {
			ToastUtils.showToastRes(context, R.string.text_network_not_force);
		}
	}
}
