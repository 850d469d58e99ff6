/*
 * Binds a list of shop-attention items into rows that show a logo, name, sale volume and collect
 * count, with a selection area shown only in edit mode. Check state lives in the inherited
 * checkedStates array, indexed by position. Each bound row gets a ShopCheckClickListener that
 * flips its entry and tells the inherited selectionListener. rebuildAndNotify switches edit mode
 * and redraws the rows.
 */
package com.lorvono.ttwg.ui.mine.attention;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.response.AttentionShopResponse;
import com.lorvono.ttwg.ui.common.CheckableListAdapter;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.qlq.ly.R;

import java.util.ArrayList;

public class AttentionShopAdapter extends CheckableListAdapter<AttentionShopResponse.AttentionShopResponseData.ShopAttention> {

    /**
     * Read on every getView call and changed only by rebuildAndNotify.
     */
    private boolean editMode;

    public AttentionShopAdapter(Context context, ArrayList<AttentionShopResponse.AttentionShopResponseData.ShopAttention> list, CheckableListAdapter.SelectionListener selectionListener) {
        super(context, list, selectionListener);
    }

    /**
     * Although written after the constructor, this initializer runs once super(...) returns, so it
     * sees whatever context the superclass constructor assigned.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance(context);

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_list_item_attention_shop, null);
        }

        CheckBox checkBox = (CheckBox) ViewFinder.findCachedView(convertView, R.id.check_box_select);
        ImageView imageView = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_view_shop_logo);
        TextView textViewShopName = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_shop_name);
        TextView textViewSaleVolume = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_sale_volume);
        TextView textViewCollects = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_collects);
        RelativeLayout imageLayout = (RelativeLayout) ViewFinder.findCachedView(convertView, R.id.relative_layout_image_select);


        AttentionShopResponse.AttentionShopResponseData.ShopAttention shopAttention = items.get(position);
        if (shopAttention != null && shopAttention.getShopInfoBO() != null) {
            convertView.setVisibility(View.VISIBLE);

            AttentionShopResponse.AttentionShopResponseData.ShopAttention.ShopInfoBO shopInfoBO = shopAttention.getShopInfoBO();
            // The box itself ignores taps. Toggling goes through imageLayout's listener, which
            // keeps checkedStates and the box in step.
            checkBox.setClickable(false);
            // Recycled rows take their state from checkedStates, not from whatever the reused box
            // showed before.
            checkBox.setChecked(checkedStates[position]);

            imageLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // A new listener on each bind captures this row's current position, so a recycled view
            // does not toggle the entry of the row it showed before.
            imageLayout.setOnClickListener(new ShopCheckClickListener(this, checkBox, position));
            if (shopInfoBO != null) {
                String imageID = FileNameHelper.appendSuffixBeforeExtension(shopInfoBO.getLogoUrl(), "64X64");
                imageLoader.DisplayImage(imageID, imageView, R.drawable.ic_product_default, false);
                String logoUrl = shopInfoBO.getName();
                // The shop name falls back to the no_fill_in text when it is null or empty.
                textViewShopName.setText(TextUtils.isEmpty(logoUrl) ? context.getString(R.string.no_fill_in) : logoUrl);
                textViewSaleVolume.setText(context.getString(R.string.text_already_sale, Long.valueOf(shopInfoBO.getSaleVolume())));
                // Concatenating with an empty string turns the count into a string, so setText
                // shows it as text instead of looking it up as a resource id.
                textViewCollects.setText("" + shopInfoBO.getCollects());
            } else {
                textViewShopName.setText(R.string.no_fill_in);
                textViewSaleVolume.setText("");
                textViewCollects.setText("");
            }
        } else {
            // Items without shop info still count in getCount, but their row is hidden.
            convertView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The flag is stored before notifying, so every redrawn row reads the new mode.
     */
    public void rebuildAndNotify(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

}
