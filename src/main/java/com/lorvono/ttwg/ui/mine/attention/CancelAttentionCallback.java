/*
 * Handles the server's reply to removing one followed shop, hiding the loading indicator first on
 * both success and failure. On a success response it removes the first row in the fragment's shops
 * with the same id and redraws the list. A failure response shows a toast. Any non-empty reply
 * that leaves shops empty sets the no-shops tip.
 */
package com.lorvono.ttwg.ui.mine.attention;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.AttentionShopResponse.AttentionShopResponseData.ShopAttention;
import com.lorvono.ttwg.bean.response.ShopCollectResponse;
import com.lorvono.ttwg.core.social.CollectManager;
import com.qlq.ly.R;

import java.util.Iterator;

class CancelAttentionCallback implements CollectManager.CollectCallback {
	final AttentionShopFragment fragment;
	final long shopId;

	CancelAttentionCallback(AttentionShopFragment fragment, long shopId) {
		this.fragment = fragment;
		this.shopId = shopId;
	}

	@Override
	public void onSuccess(String responseString) {
		fragment.getHostActivity().hideLoading();
		if (responseString != null && responseString.length() != 0) {
			ShopCollectResponse response = (ShopCollectResponse) fragment.jsonParser
					.parse(responseString,
							ShopCollectResponse.class);
			if (response != null && response.isSuccess()) {
				Iterator<ShopAttention> iterator = fragment.shops.iterator();
				while (iterator.hasNext()) {
					ShopAttention shopAttention = iterator.next();
					if (shopAttention.getId() == shopId) {
						// The loop stops right after this removal, so the iterator is not advanced
						// on the changed list.
						fragment.shops.remove(shopAttention);
						fragment.shopAdapter.notifyDataSetChanged();
						break;
					}
				}
			} else {
				ToastUtils.showToastRes(fragment.getHostActivity(),
						R.string.delete_collect_failure);
			}

			if (fragment.shops.size() == 0) {
				fragment.showEmptyTip(fragment.getHostActivity().getString(
						R.string.text_no_attention_shop));
			}
		}
	}

	@Override
	public void onFailure(String message) {
		fragment.getHostActivity().hideLoading();
		ToastUtils.showToast(fragment.getHostActivity(), fragment.getHostActivity().getString(R.string.text_network_not_force));
	}
}
