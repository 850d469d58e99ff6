/*
 * Pager adapter with one image view per page. It reads the list passed to its constructor on every
 * call, so changes the caller makes to that list appear after notifyDataSetChanged.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.ArrayList;

public class PicturePagerAdapter extends PagerAdapter {

    private ArrayList<ImageView> imageViews;

    public PicturePagerAdapter(ArrayList<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so a page matches its key by
        // identity.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
        // destroy and re-create all of them.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = imageViews.get(position);
        ViewParent parent = image.getParent();
        // A View can have only one parent, and addView throws IllegalStateException if it already
        // has one. The image is therefore detached from any earlier container first.
        if (parent != null) {
            ((ViewGroup) parent).removeView(image);
        }
        container.addView(image);
        return image;
    }
}
