/*
 * Binds a list of ads to grid cells, each inflated from the ad item layout and showing the ad
 * picture through ImageLoader along with the ad title. A null list counts as empty.
 */
package com.lorvono.ttwg.ui.weiguang.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.response.GetAdResponse;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.List;

public class AdListAdapter extends BaseAdapter {
    private Context context;
    private List<GetAdResponse.Ad> ads;
    private LayoutInflater inflater;
    public AdListAdapter(Context context, List<GetAdResponse.Ad> aAds) {
        this.context = context;
        this.ads = aAds;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return ads != null ? ads.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null list or for an index at or past the end, rather than throwing.
        return ads != null && i < ads.size() ? ads.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the id, so ids do not follow an ad if the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A recycled cell is reused as it is and only a missing one is inflated. In both cases the
        // image and title are refilled below, so no content from an earlier ad remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_grid_item_ad, null);
        }
		ImageView imageView = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_view_ad);
		TextView textViewTitle = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_ad_title);

		GetAdResponse.Ad ad =  ads.get(position);
		ImageLoader.getInstance(context).DisplayImage(ad.getPictureUrl(), imageView,
				R.drawable.product_default_home, false);
		textViewTitle.setText(ad.getTitle());
        return convertView;
    }
}
