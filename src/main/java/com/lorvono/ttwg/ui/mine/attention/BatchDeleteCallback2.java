/*
 * Handles the response to a batch delete of followed shops. On a success response it removes from
 * the fragment's shops each row whose id is in the comma-joined ids string, redraws the list,
 * notifies the selection callback and shows a toast with the result. An empty body changes
 * nothing, and onFinish hides the loading indicator in every case.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.BatchDeleteResponse;
import com.lorvono.ttwg.bean.response.AttentionShopResponse.AttentionShopResponseData.ShopAttention;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.Iterator;

class BatchDeleteCallback2 extends HttpResponseCallback<String> {
	final AttentionShopFragment fragment;
	final String ids;

	BatchDeleteCallback2(AttentionShopFragment fragment, String ids) {
		super();
		this.fragment = fragment;
		this.ids = ids;
	}

	@Override
	protected void onSuccess(String t, HttpResponse target) {
		if (t != null && t.length() > 0) {
			BatchDeleteResponse response = (BatchDeleteResponse) fragment.jsonParser
					.parse(t, BatchDeleteResponse.class);
			if (response != null && response.isSuccess()) {
				// Each id is parsed as a long to compare with getId, so "3,7" removes the first
				// rows with ids 3 and 7; an id that matches no row is skipped.
				String[] idArray = ids.split(",");
				for (String id : idArray) {
					Iterator<ShopAttention> iterator = fragment.shops
							.iterator();
					while (iterator.hasNext()) {
						ShopAttention shopAttention = iterator.next();
						if (shopAttention.getId() == Long.parseLong(id)) {
							// Breaking right after removing through the list keeps the iterator
							// from being advanced on a list it no longer tracks, which would throw
							// ConcurrentModificationException.
							fragment.shops.remove(shopAttention);
							fragment.shopAdapter.notifyDataSetChanged();
							break;
						}
					}
				}

				if (fragment.selectionCallback != null) {
					fragment.selectionCallback.onSelectionChanged();
				}
				ToastUtils.showToastRes(fragment.getHostActivity(),
						R.string.batch_delete_shop_success);
			} else {
				ToastUtils.showToastRes(fragment.getHostActivity(),
						R.string.batch_delete_shop_failed);
			}

			// Checked on failure responses too, so the tip text is set whenever shops is left
			// empty.
			if (fragment.shops.size() == 0) {
				fragment.showEmptyTip(fragment.getHostActivity().getString(
						R.string.text_no_attention_shop));
			}
		}
	}

	@Override
	protected void onFailure(HttpError error,
			HttpResponse target) {
		ToastUtils.showToast(fragment.getHostActivity(), fragment.getHostActivity().getString(R.string.text_network_not_force));
	}

	@Override
	protected void onFinish(HttpResponse target) {
		fragment.getHostActivity().hideLoading();
	}
}
