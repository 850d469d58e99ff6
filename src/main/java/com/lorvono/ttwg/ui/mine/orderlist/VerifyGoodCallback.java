/*
 * Handles the reply to the verify-goods POST that VerifyGoodConfirmListener sends. When a reply
 * parses and reports success, it removes the order at the listener's position from the adapter's
 * list, refreshes the list, shows a success toast and posts an IndexEvent with value 3. An empty,
 * unparsable or unsuccessful reply only shows the failure toast. onFinish hides the loading
 * indicator and dismisses the confirm dialog.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.VerifyGoodResponse;
import com.lorvono.ttwg.core.EventNames.IndexEvent;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.qlq.ly.R;

import de.greenrobot.event.EventBus;

class VerifyGoodCallback extends HttpResponseCallback<String> {
	final VerifyGoodConfirmListener confirmListener;

	VerifyGoodCallback(VerifyGoodConfirmListener confirmListener) {
		super();
		this.confirmListener = confirmListener;
	}

	
	@Override
	protected void onSuccess(String t, HttpResponse response) {
		Logger.log("----------verifyGood----------" + t);
		if (!TextUtils.isEmpty(t)) {
			VerifyGoodResponse verifyGoodResponse = (VerifyGoodResponse) confirmListener.adapter.helper.fromJson(t, VerifyGoodResponse.class);
			if (verifyGoodResponse == null) {
				ToastUtils.showToastRes(confirmListener.adapter.context, R.string.text_verify_good_failure);
			} else {
				if (verifyGoodResponse.isSuccess()) {
					// Removal is by index, so position must still match the order that was
					// confirmed.
					confirmListener.adapter.orders.remove(confirmListener.position);
					confirmListener.adapter.notifyDataSetChanged();
					ToastUtils.showToastRes(confirmListener.adapter.context, R.string.text_verify_good_success);
					IndexEvent indexEvent = new IndexEvent();
					// The cancel and delete callbacks post value 0, but this success posts 3.
					indexEvent.setValue(3);
					EventBus.getDefault().post(indexEvent);
				} else {
					ToastUtils.showToastRes(confirmListener.adapter.context, R.string.text_verify_good_failure);
				}
			}
		} else {
			ToastUtils.showToastRes(confirmListener.adapter.context, R.string.text_verify_good_failure);
		}
	}

	/**
	 * Failure leaves the list untouched and shows only a toast; the dialog is closed in onFinish.
	 */
	@Override
	protected void onFailure(HttpError error, HttpResponse response) {
		ToastUtils.showToastRes(confirmListener.adapter.context, R.string.text_network_not_force);
		((BaseActivity2) confirmListener.adapter.context).hideLoading();
	}

	@Override
	protected void onFinish(HttpResponse response) {
		((BaseActivity2) confirmListener.adapter.context).hideLoading();
		confirmListener.dialog.dismiss();
	}

}
