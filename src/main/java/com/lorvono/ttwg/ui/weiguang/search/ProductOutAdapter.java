/*
 * Binds Good search results into rows of the search-out list layout: picture, title, current
 * price, struck-through market price, sale count and rating note. The caller's goods list is used
 * by reference and read at each position. Each bind rewrites every row field, so recycled rows
 * show only their current Good. Tapping the description passes the row's Good to a
 * ProductOutClickListener, which uses this adapter's context to open the product page.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse.GoodListData.Good;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.common.CopyTextView;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * 列表显示商品搜索结果适配器
 */
public class ProductOutAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<Good> goods;

    /**
     * Package-private so ProductOutClickListener can start ProductActivity from it.
     */
    Context context;
    private int displayMode;

    public ProductOutAdapter(Context context, int displayMode, ArrayList<Good> goods) {
        this.context = context;
        this.goods = goods;
        this.displayMode = displayMode;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null goods list is reported as zero rows.
        return goods != null ? goods.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end of the list gives null instead of an exception.
        return goods != null && position < goods.size() ? goods.get(position)
                : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_list_item_product_search_out, null);
		}

        ImageView productImageView = (ImageView) ViewFinder.findCachedView(convertView, R.id.image_view_product);
        CopyTextView descriptionTextView = (CopyTextView) ViewFinder.findCachedView(convertView, R.id.text_view_description);
        TextView currentPriceTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_current_price);
        TextView oldPriceTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_original_price);
        TextView numSoldTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_num_sold);
        TextView numCommentTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_num_comment);

        Good good = goods.get(position);
        String picUrl = good.getPicUrl();
        // The URL is passed through FileNameHelper with the 188X188 tag, the same tag the category
        // list rows use.
        picUrl = FileNameHelper.appendSuffixBeforeExtension(picUrl, "188X188");
        ImageLoader.getInstance(context).DisplayImage(picUrl, productImageView, R.drawable.ic_ttwg_product, false);

        descriptionTextView.setText(good.getTitle());
        // The current price shows the bare formatted value; only the market price line is wrapped
        // in text_price.
        currentPriceTextView.setText(PriceFormatter.formatPrice(good.getDisplayPrice()));
        oldPriceTextView.setText(context.getString(R.string.text_price,PriceFormatter.formatPrice(good.getMarketPrice())));
        // Strike-through is added to the paint's flags, which keep their anti-aliasing. It is
        // reapplied on every bind, so recycled rows keep it.
        oldPriceTextView.getPaint().setFlags(oldPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        numSoldTextView.setText(context.getString(R.string.text_num_sold,good.getSaleVolume()));

        // Zero means no comments yet and shows text_hava_no_comment; a rate such as 95 becomes the
        // text_good_applause_rate text for 95 plus the text_sign_percent string.
        if (good.getGoodQualityRate() == 0) {
            numCommentTextView.setText(context.getString(R.string.text_hava_no_comment));
        } else {
            numCommentTextView.setText(context.getString(R.string.text_good_applause_rate,good.getGoodQualityRate()) 
            		+ context.getString(R.string.text_sign_percent));
        }
        // The listener is replaced on every bind, so a reused row opens the Good now shown in it.
        descriptionTextView.setOnClickListener(new ProductOutClickListener(this, good));
        return convertView;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
