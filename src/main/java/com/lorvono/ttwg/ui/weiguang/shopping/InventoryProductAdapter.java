package com.lorvono.ttwg.ui.weiguang.shopping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * Rows of the inventory problem popup: one cart line the server could not supply, with its
 * picture, name, price and the quantity asked for.
 */
public class InventoryProductAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<CartItem> items;

    public InventoryProductAdapter(Context context, ArrayList<CartItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_list_item_inventory_product, null);
        }
        ImageView productImageView = (ImageView) ViewFinder.findCachedView(view, R.id.image_view_good);
        TextView productNameText = (TextView) ViewFinder.findCachedView(view, R.id.text_view_item_name);
        TextView priceText = (TextView) ViewFinder.findCachedView(view, R.id.text_vew_price);
        TextView productNumberText = (TextView) ViewFinder.findCachedView(view, R.id.text_view_num);
        CartItem item = items.get(position);
        // The same picture size and default image as the rows of the order being checked.
        ImageLoader.getInstance(context).DisplayImage(
                FileNameHelper.appendSuffixBeforeExtension(item.getPicUrl(), "188X188"),
                productImageView, R.drawable.product_default_home, false);
        productNameText.setText(item.getItemName());
        priceText.setText(context.getString(R.string.text_yuan)
                + PriceFormatter.format(item.getCurrentPrice()));
        productNumberText.setText(context.getString(R.string.x) + item.getNumber());
        return view;
    }
}
