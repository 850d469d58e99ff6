/*
 * Handles the server reply to the cancel-order POST that CancelOrderConfirmListener sends. When a
 * reply parses and reports success, it removes the order at the listener's position from the
 * adapter's list and refreshes the list. onFinish hides the loading indicator and closes the
 * confirm dialog.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.CancelOrderResponse;
import com.lorvono.ttwg.core.EventNames.IndexEvent;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.qlq.ly.R;

import de.greenrobot.event.EventBus;

class CancelOrderCallback extends HttpResponseCallback<String> {
	final CancelOrderConfirmListener cancelListener;

	CancelOrderCallback(CancelOrderConfirmListener cancelListener) {
		super();
		this.cancelListener = cancelListener;
	}

	@Override
	protected void onSuccess(String t, HttpResponse response) {
		if (!TextUtils.isEmpty(t)) {
			CancelOrderResponse cancelOrderResponse = (CancelOrderResponse) cancelListener.adapter.helper
					.fromJson(t, CancelOrderResponse.class);
			// A null or unsuccessful parse shows the failure toast, and an empty body shows
			// nothing; in both cases the list is left as it is.
			if (cancelOrderResponse != null && cancelOrderResponse.isSuccess()) {
				ToastUtils.showToastRes(cancelListener.adapter.context, R.string.cancel_order_success);
				// Removes by the position captured when the dialog was built, so the list must not
				// have shifted since then.
				cancelListener.adapter.orders.remove(cancelListener.position);
				cancelListener.adapter.notifyDataSetChanged();
				// The IndexEvent with value 0 is posted only while the adapter is in all-selected
				// mode.
				if (cancelListener.adapter.allSelected) {
					IndexEvent indexEvent = new IndexEvent();
					indexEvent.setValue(0);
					EventBus.getDefault().post(indexEvent);
				}
			} else {
				ToastUtils.showToastRes(cancelListener.adapter.context, R.string.cancel_order_failure);
			}
		}
	}

	@Override
	protected void onFailure(HttpError error, HttpResponse response) {
		ToastUtils.showToastRes(cancelListener.adapter.context, R.string.text_network_not_force);
		((BaseActivity2)cancelListener.adapter.context).hideLoading();
	}

	@Override
	protected void onFinish(HttpResponse response) {
		((BaseActivity2)cancelListener.adapter.context).hideLoading();
		cancelListener.dialog.dismiss();
	}
}
