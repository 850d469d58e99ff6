package com.lorvono.ly;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvono.adapter.ProductAdapter;
import com.lorvono.adapter.ProductGridAdapter;
import com.lorvono.data.DataRecord;
import com.lorvono.util.MyApp;

import java.util.List;

/**
 * Shows what the home screen's loads found (obj is the list): 0 the banners, 1 a page of the
 * daily picks (ttjx), 2 a page of "guess you like" (cnxh), 3 the brand list (ppdq). Pages are
 * added to what the list shows.
 */
class HomeNetHandler extends Handler {
	private final HomeActivity activity;

	HomeNetHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		List list = (List) msg.obj;
		switch (msg.what) {
		case 0:
			showBanners(list);
			break;
		case 1:
			activity.ttjxProducts.addAll(list);
			if (activity.hotAdapter == null) {
				activity.hotAdapter = new ProductAdapter(activity, activity, activity.ttjxProducts);
				activity.hotList.setAdapter(activity.hotAdapter);
			} else {
				activity.hotAdapter.notifyDataSetChanged();
			}
			break;
		case 2:
			activity.cnxhProducts.addAll(list);
			if (activity.newAdapter == null) {
				activity.newAdapter = new ProductAdapter(activity, activity, activity.cnxhProducts);
				activity.newList.setAdapter(activity.newAdapter);
				activity.newList.setOnItemClickListener(new HotItemClickListener(activity));
			} else {
				activity.newAdapter.notifyDataSetChanged();
			}
			break;
		case 3:
			activity.brandProducts.clear();
			activity.brandProducts.addAll(list);
			activity.gridView.setAdapter(new ProductGridAdapter(activity, activity.brandProducts));
			activity.gridView.setOnItemClickListener(new HotItemClickListener(activity));
			break;
		default:
			break;
		}
	}

	/** One picture a banner in the pager, a dot each below it, and the slide timer. */
	private void showBanners(List records) {
		activity.banners.clear();
		activity.bannerImages.clear();
		for (Object record : records) {
			if (record instanceof DataRecord) {
				DataRecord banner = (DataRecord) record;
				activity.banners.add(banner);
				ImageView image = new ImageView(activity);
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setTag(banner.fields.get("productid"));
				image.setOnClickListener(new HotItemClickListener(activity));
				MyApp.getInstance().getImageLoader(activity).displayImage(image,
						MyApp.imageUrlPrefix + banner.fields.get("image"));
				activity.bannerImages.add(image);
			}
		}
		activity.bannerPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return activity.bannerImages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = (View) activity.bannerImages.get(position);
				container.addView(view);
				return view;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		activity.bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				HomeSlideHandler.showDot(activity, position);
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		activity.dotContainer.removeAllViews();
		activity.initBannerDots();
		activity.slideHandler.removeMessages(0);
		if (activity.bannerImages.size() > 1) {
			activity.slideHandler.sendEmptyMessageDelayed(0, HomeSlideHandler.INTERVAL);
		}
	}
}
