/*
 * Opens the shop page for a tapped shop search row and closes the search screen. The row position
 * is shifted down by one before indexing the activity's shops, so row 1 maps to shops.get(0). The
 * shop's user id goes in key_shop_user_id.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lorvono.ttwg.bean.response.SearchShopListResponse;
import com.lorvono.ttwg.ui.weiguang.shopping.ProviderShopActivity;

class SearchShopItemClickListener implements OnItemClickListener{

	final SearchShopResultActivity activity;

	SearchShopItemClickListener(SearchShopResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SearchShopListResponse.ShopData.Shop shop = (SearchShopListResponse.ShopData.Shop) activity.shops.get(position - 1);
		Intent intentToShop = new Intent(activity, ProviderShopActivity.class);
		intentToShop.putExtra("key_shop_user_id", shop.getUserId());
		activity.startActivity(intentToShop);
		activity.finish();
	}
}
