package com.lorvono.ly;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvono.bean.DonationBean;
import com.lorvono.util.MyApp;
import com.qlq.ly.R;

import java.util.List;

/**
 * The donation screen's banner: 1 its projects (obj) are loaded, shown one a page with a dot
 * each, a page opening its project; 0 turn to the page bannerIndex.
 */
class WeiJuanBannerHandler extends Handler {
	private final WeiJuanActivity activity;

	WeiJuanBannerHandler(WeiJuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (!activity.bannerList.isEmpty()) {
				activity.bannerPager.setCurrentItem(activity.bannerIndex);
			}
			break;
		case 1:
			activity.bannerList.clear();
			activity.bannerList.addAll((List) msg.obj);
			activity.bannerDots.removeAllViews();
			WeiJuanActivity.initDots(activity);
			activity.bannerPager.setAdapter(new PagerAdapter() {
				@Override
				public int getCount() {
					return activity.bannerList.size();
				}

				@Override
				public boolean isViewFromObject(View view, Object object) {
					return view == object;
				}

				@Override
				public Object instantiateItem(ViewGroup container, final int position) {
					final DonationBean project = (DonationBean) activity.bannerList.get(position);
					ImageView image = new ImageView(activity);
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);
					MyApp.getInstance().getImageLoader(activity).display(image, project.getImageUrl());
					image.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(activity, WeiJuan_ItemActivity.class);
							intent.putExtra("weijuaninfo", project);
							activity.startActivity(intent);
						}
					});
					container.addView(image);
					return image;
				}

				@Override
				public void destroyItem(ViewGroup container, int position, Object object) {
					container.removeView((View) object);
				}
			});
			activity.bannerPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					activity.bannerIndex = position;
					for (int i = 0; i < activity.dotImages.length; i++) {
						activity.dotImages[i].setBackgroundResource(i == position ? R.drawable.circle : R.drawable.dotdefault);
					}
				}
			});
			if (!activity.bannerList.isEmpty()) {
				DonationBean first = (DonationBean) activity.bannerList.get(0);
				activity.bannerTitle = first.getTitle();
				activity.bannerImageUrl = first.getImageUrl();
				WeiJuanActivity.clearPaused(activity);
			}
			break;
		default:
			break;
		}
	}
}
