/*
 * Opens the ad detail screen for one of the extra pages AdScrollView appends when it has exactly
 * two ads. It carries the ad as the same extra the other ad listeners use, and does nothing when
 * the ad's URL is empty.
 */
package com.lorvono.ttwg.ui.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lorvono.ttwg.bean.response.GetAdResponse;
import com.lorvono.ttwg.ui.weiguang.ad.AdDetailActivity;

/**
 * 
 * 当广告只有2个时，复制出的轮播图片的点击事件
 * 
 */
class AdDuplicatePagerClickListener implements View.OnClickListener {

	final AdScrollView owner;
	final GetAdResponse.Ad ad;

	AdDuplicatePagerClickListener(AdScrollView adScrollView, GetAdResponse.Ad ad) {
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
