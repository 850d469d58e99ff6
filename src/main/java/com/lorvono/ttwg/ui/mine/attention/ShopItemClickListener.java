/*
 * Opens the shop page for a tapped row, passing the shop owner's user id as the key_shop_user_id
 * extra.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.AttentionShopResponse.AttentionShopResponseData.ShopAttention;
import com.lorvono.ttwg.ui.weiguang.shopping.ProviderShopActivity;

class ShopItemClickListener implements AdapterView.OnItemClickListener {
	final AttentionShopFragment fragment;

	ShopItemClickListener(AttentionShopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the data index is one less than the list position
		position -= 1;
		// For example, list position 1 reads shops index 0; the adjusted index must lie within
		// shops for get to succeed.
		ShopAttention shopAttention = fragment.shops.get(position);
		Intent intent = new Intent(fragment.getHostActivity(),
				ProviderShopActivity.class);
		intent.putExtra(
				"key_shop_user_id",
				shopAttention.getShopUserId());
		Logger.log("-------------shopAttention.getShopUserId()--------------------------"
				+ shopAttention.getShopUserId());
		fragment.startActivity(intent);
	}
}
