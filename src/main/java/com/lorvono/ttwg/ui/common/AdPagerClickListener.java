/*
 * Click handler attached to each regular carousel page. It opens the ad detail screen with the
 * tapped ad attached, but only when that ad has a non-empty URL.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvono.ttwg.bean.response.GetAdResponse;
import com.lorvono.ttwg.ui.weiguang.ad.AdDetailActivity;

class AdPagerClickListener implements View.OnClickListener {

	final AdScrollView owner;
	final GetAdResponse.Ad ad;

	AdPagerClickListener(AdScrollView adScrollView, GetAdResponse.Ad ad) {
		owner = adScrollView;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(ad.getAdUrl())) {
			Intent intent = new Intent(owner.getContext(), AdDetailActivity.class);
			intent.putExtra("key_ad", ad);
			owner.getContext().startActivity(intent);
		}
	}
}
