/*
 * Handles the reply to the batch delete request sent by ShopProductFragment.batchDelete. A
 * successful HTTP reply is parsed into a DeleteDistributionResponse with the fragment's parser.
 * Only if that body also reports success does it show the success toast, post an event on the
 * default EventBus and reload the list from the first page. A body that reports failure and an
 * unsuccessful HTTP reply both show the same failure toast.
 */
package com.lorvono.ttwg.ui.mine.shop;

import android.app.Activity;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.DeleteDistributionResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class DeleteDistributionCallback extends HttpResponseCallback<String> {

	final Activity activity;
	final ShopProductFragment fragment;

	DeleteDistributionCallback(ShopProductFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	protected void onSuccess(String data, HttpResponse response) {
		if (response.isSuccessful()) {
			DeleteDistributionResponse deleteResponse = (DeleteDistributionResponse) fragment.jsonParser.parse(data,
					DeleteDistributionResponse.class);
			if (deleteResponse != null && deleteResponse.isSuccess()) {
				ToastUtils.showToast(activity, activity.getString(
						R.string.off_product_success));
				EventNames.PlaceholderEvent event = new EventNames.PlaceholderEvent();
				de.greenrobot.event.EventBus.getDefault().post(event);
				// Reloading replaces the rows, so deleted records leave the list and their checked
				// states are not kept.
				fragment.refreshList();
			} else {
				ToastUtils.showToast(activity, activity.getString(
						R.string.delete_distribution_failed));
			}
		} else {
			ToastUtils.showToast(activity, activity.getString(R.string.delete_distribution_failed));
		}
	}

	@Override
	protected void onFailure(HttpError error, HttpResponse response) {
		// A network failure gets its own message, apart from a reply the server rejected.
		ToastUtils.showToast(activity, activity.getString(R.string.text_network_not_force));
	}

	/**
	 * Nothing to close here because batchDelete shows no loading view.
	 */
	@Override
	protected void onFinish(HttpResponse response) {
	}

}
