/*
 * Handles the reply to a delete-order request made through DeleteOrderConfirmListener. Every
 * outcome of onSuccess shows a toast and dismisses the dialog. Only a reply that parses and
 * reports success also removes the order at the listener's position, refreshes the list and posts
 * an IndexEvent. onFailure only shows a toast, and onFinish hides the loading indicator and
 * dismisses the dialog.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.DeleteOrderResponseInOrderDetail;
import com.lorvono.ttwg.core.EventNames.IndexEvent;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.lorvono.ttwg.ui.dialog.ConfirmDialog;
import com.qlq.ly.R;

import de.greenrobot.event.EventBus;

class DeleteOrderCallback extends HttpResponseCallback<String> {

	/**
	 * dialog
	 */
	final ConfirmDialog dialog;
	/**
	 * Gives the callback the adapter and the position of the order being deleted.
	 */
	final DeleteOrderConfirmListener holder;

	DeleteOrderCallback(DeleteOrderConfirmListener holder, ConfirmDialog dialog) {
		super();
		this.dialog = dialog;
		this.holder = holder;
	}

	@Override
	protected void onSuccess(String t, HttpResponse response) {
		if (TextUtils.isEmpty(t)) {
			ToastUtils.showToastRes(holder.adapter.context, R.string.text_delete_order_failure);
			dialog.dismiss();
		} else {
			DeleteOrderResponseInOrderDetail deleteOrderResponse = (DeleteOrderResponseInOrderDetail) holder.adapter.helper
					.fromJson(t, DeleteOrderResponseInOrderDetail.class);
			// A body that fails to parse is treated the same as an empty one: failure toast,
			// dialog closed, list untouched.
			if (deleteOrderResponse == null) {
				ToastUtils.showToastRes(holder.adapter.context, R.string.text_delete_order_failure);
				dialog.dismiss();
			} else {
				if (deleteOrderResponse.isSuccess()) {
					ToastUtils.showToastRes(holder.adapter.context, R.string.text_delete_order_sucess);
					dialog.dismiss();
					// Index removal assumes position still points at the order the dialog was
					// opened for.
					holder.adapter.orders.remove(holder.position);
					holder.adapter.notifyDataSetChanged();
					// An IndexEvent with value 0 is posted through EventBus after every successful
					// delete.
					IndexEvent indexEvent = new IndexEvent();
					indexEvent.setValue(0);
					EventBus.getDefault().post(indexEvent);
				} else {
					dialog.dismiss();
					ToastUtils.showToastRes(holder.adapter.context, R.string.text_delete_order_failure);
				}
			}
		}
	}

	/**
	 * onFailure does not hide the loading indicator or close the dialog; onFinish does both.
	 */
	@Override
	protected void onFailure(HttpError error, HttpResponse response) {
		ToastUtils.showToastRes(holder.adapter.context, R.string.text_network_not_force);
	}

	@Override
	protected void onFinish(HttpResponse response) {
		((BaseActivity2) holder.adapter.context).hideLoading();
		// Repeats the dismiss from onSuccess so that the failure path, which never dismisses, also
		// closes the dialog.
		dialog.dismiss();
	}
}
