/*
 * Adapter that binds a list of search-result shops to rows, each showing a circular logo and the
 * shop name. The list reference is kept as given rather than copied. Later changes the caller
 * makes to it appear in the rows once the adapter is notified.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.response.SearchShopListResponse;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.common.CircleImageView;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.List;

public class ShopSearchAdapter extends BaseAdapter {


    private Context context;
    private ImageLoader imageLoader;

    private List<SearchShopListResponse.ShopData.Shop> shops;

    public ShopSearchAdapter(Context context,
                             List<SearchShopListResponse.ShopData.Shop> shops) {
        this.context = context;
        this.shops = shops;
        imageLoader = ImageLoader.getInstance(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list view never asks getItem or getView for a
        // position.
        return (shops != null) ? shops.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return shops.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow row order rather than the shop.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A layout is inflated only when no recycled view is offered. Recycled rows are fully
            // rebound below, so every view must be set on each call.
            view = LayoutInflater.from(context).inflate(R.layout.layout_list_item_shop_search, null);
        }
        CircleImageView logoView = (CircleImageView) ViewFinder.findCachedView(view, R.id.circle_image_view_shop_logo);
        TextView nameView = (TextView) ViewFinder.findCachedView(view, R.id.text_view_shop_name);
        SearchShopListResponse.ShopData.Shop shop = shops.get(i);
        // The logo URL gets the suffix 64X64 through FileNameHelper before it is loaded.
        String logoUrlWithSuffix = FileNameHelper.appendSuffixBeforeExtension(shop.getLogoUrl(), "64X64");
        imageLoader.DisplayImage(logoUrlWithSuffix, logoView, R.drawable.ic_shop_default_logo, false);
        nameView.setText(shop.getName());
        return view;
    }
}
