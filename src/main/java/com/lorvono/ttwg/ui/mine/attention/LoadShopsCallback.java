/*
 * Handles one page of followed shops: a non-empty page is appended to the fragment's shops, the
 * adapter is redrawn, and totalPages is taken from the response. A null or empty list, an empty
 * body, a failed response or a network error each set only the tip text, leaving existing rows and
 * totalPages unchanged. onFinish hides the loading indicator and ends the pull in every case.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.AttentionShopResponse;
import com.lorvono.ttwg.bean.response.AttentionShopResponse.AttentionShopResponseData.ShopAttention;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

import java.util.List;

class LoadShopsCallback extends HttpResponseCallback<String> {
	final AttentionShopFragment fragment;

	LoadShopsCallback(AttentionShopFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(String t, HttpResponse target) {
		Logger.log("---------------data--------" + t);
		if (t != null && t.length() != 0) {
			AttentionShopResponse response = (AttentionShopResponse) fragment.jsonParser
					.parse(t, AttentionShopResponse.class);
			if (response != null && response.isSuccess()) {
				// getData is read without a null check, so a success response must carry data.
				List<ShopAttention> list = response.getData().getList();
				if (list == null) {
					fragment.showEmptyTip(fragment.getHostActivity()
							.getString(R.string.text_no_attention_shop));
				} else if (list.size() > 0) {
					// totalPages is updated only here; onPullUpToRefresh compares the next page
					// number against it.
					fragment.totalPages = response.getData().getTotalPage();
					Logger.log("------------------>0t------------------"
							+ list.size());
					// Rows are appended, not replaced; pull-down empties shops before its reload
					// so the first page is not doubled.
					fragment.shops.addAll(list);
					fragment.shopAdapter.notifyDataSetChanged();
					fragment.listView.onRefreshComplete();
				} else {
					Logger.log("------------------else------------------"
							+ list.size());
					fragment.showEmptyTip(fragment.getHostActivity()
							.getString(R.string.text_no_attention_shop));
				}
			} else {
				fragment.showEmptyTip(fragment.getHostActivity().getString(
						R.string.response_fail));
			}
		} else {
			fragment.showEmptyTip(fragment.getHostActivity().getString(
					R.string.text_no_attention_shop));
		}
	}

	@Override
	protected void onFailure(HttpError error, HttpResponse target) {
		fragment.showEmptyTip(fragment.getHostActivity().getString(
				R.string.text_network_not_force));
	}

	@Override
	protected void onFinish(HttpResponse target) {
		fragment.getHostActivity().hideLoading();
		fragment.listView.onRefreshComplete();
	}
}
