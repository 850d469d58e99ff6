/*
 * Takes shop pages posted to the shop search screen's handler. Only messages whose what is 18189
 * are handled: arg1 becomes the total page count, and obj, a list of shops, is appended to the
 * activity's shops before the list is refreshed.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.os.Handler;
import android.os.Message;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.SearchShopListResponse.ShopData.Shop;

import java.util.List;

class SearchShopResultHandler extends Handler {

	final SearchShopResultActivity activity;

	SearchShopResultHandler(SearchShopResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 18189) {
			@SuppressWarnings("unchecked")
			List<Shop> shops = (List<Shop>) msg.obj;
			activity.totalPages = msg.arg1;
			Logger.logWithTag("-------mTotalPage------", "" + activity.totalPages);

			activity.shops.addAll(shops);
			activity.shopAdapter.notifyDataSetChanged();
			activity.shopListView.onRefreshComplete();
		}
	}
}
