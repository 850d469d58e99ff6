/*
 * Feeds a ViewPager an endless-looking ring of ad images. The reported count is Integer.MAX_VALUE,
 * and each position maps back into the image list by remainder, so the same ImageView objects are
 * reused. When a page needs an image that is already shown in the pager, a copy stands in for it;
 * the copy shares the picture and forwards clicks.
 */
package com.lorvono.ttwg.ui.weiguang.ad;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.lorvono.ttwg.base.util.Logger;

import java.util.ArrayList;

public class AdImagePagerAdapter extends PagerAdapter {

	private ArrayList<ImageView> images;

	public AdImagePagerAdapter(ArrayList<ImageView> aImages) {
		images = aImages;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detach the page view so it can be shown again by another page
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The list must not be empty, because a size of zero makes the remainder throw. With 3
		// images, position 7 gives index 1.
		int index = position % images.size();
		if (index < 0) {
			index += images.size();
		}

		ImageView view = images.get(index);

		Logger.logWithTag("Jenwis", "ImageAdapter position=" + index);
		Logger.logWithTag("Jenwis", "ImageAdapter view id=" + view.getId());

		ViewParent vp = view.getParent();
		// Two live pages can map to one view, for example with 2 images. Adding a view that
		// already has this parent throws, so a copy is added instead.
		if (vp == container) {
			view = copyOf(view, container);
		} else if (vp != null) {
			ViewGroup parent = (ViewGroup) vp;
			parent.removeView(view);
		}
		container.addView(view);
		return view;
	}

	private ImageView copyOf(final ImageView source, ViewGroup container) {
		ImageView copy = new ImageView(container.getContext());
		Drawable d = source.getDrawable();
		copy.setImageDrawable(d != null && d.getConstantState() != null ? d.getConstantState().newDrawable() : d);
		copy.setScaleType(source.getScaleType());
		copy.setTag(source.getTag());
		if (source.hasOnClickListeners()) {
			copy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					source.performClick();
				}
			});
		}
		return copy;
	}
}
