/*
 * Lists the product items of an order, each with an image, title, price, quantity and a row of SKU
 * labels. The image URL gets a "140X140" suffix before its extension. The SKU text has its braces
 * stripped and is split on commas into separate grey labels. A null item list counts as empty, and
 * setItems swaps the list and redraws.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo.Order.Supplier.ProductItem;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.List;

public class ProductItemAdapter extends BaseAdapter {

    private Context context;

    private List<ProductItem> items;

    private ImageLoader imageLoader;

    public ProductItemAdapter(Context context, List<ProductItem> items) {
        this.context = context;
        this.items = items;
        imageLoader = ImageLoader.getInstance(this.context);
    }
    
    @Override
    public int getCount() {
        // A null list yields 0 rows, so getView is never asked for an item from it.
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
        
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_product_item, null);
        }
        ImageView productImage = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_view_good_pic);
        TextView titleText = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_item_name);
        TextView priceText = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_price);
        TextView countText = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_num);
        LinearLayout skuLayout = (LinearLayout) ViewFinder.findCachedView(convertView, R.id.linear_layout_color_size);
        
        final ProductItem item = items.get(position);
        
        // Requests the image through a name with "140X140" inserted before the extension instead
        // of the raw URL.
        String itemImageUrl = FileNameHelper.appendSuffixBeforeExtension(item.getImgUrl(), "140X140");
        imageLoader.DisplayImage(itemImageUrl, productImage, R.drawable.ic_ttwg_product, false);        
        titleText.setText(item.getTitle());
        String priceStr = PriceFormatter.format(item.getSkuPrice());
        // The price is formatted by PriceFormatter first, then placed into the text_price
        // template.
        priceText.setText(context.getString(R.string.text_price, priceStr));
        countText.setText(context.getString(R.string.text_x_num, item.getSkuNum()));
        String skuStr = item.getSkuText();
        // Cleared before adding, so a recycled row does not keep the previous item's labels.
        skuLayout.removeAllViews();
        if (skuStr != null) {
        	Logger.log("-----------sku----------" + skuStr);
            // Example: "{color:red,size:M}" loses its braces, becoming "color:red,size:M", and is
            // split into the two labels "color:red" and "size:M". Text without commas yields one
            // label.
            skuStr = skuStr.replace("{", "");
            skuStr = skuStr.replace("}", "");
            String[] strings = skuStr.split(",");                        
            for (int i = 0; i < strings.length; i++) {
                TextView textView = new TextView(context);
                textView.setText(strings[i]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each label gets a 10 pixel left margin so labels do not touch.
                params.setMargins(10,0,0,0);
                textView.setLayoutParams(params);
                textView.setTextColor(context.getResources().getColor(R.color.color_b8b8b8));
                skuLayout.addView(textView);
            }
        }
		return convertView;
    }
    
    /**
     * Replaces the list reference and refreshes; a null list shows no rows through getCount.
     */
    public void setItems(List<OrderResponse.OrderInfo.Order.Supplier.ProductItem> items){
    	this.items = items;
    	this.notifyDataSetChanged();
    }
}
