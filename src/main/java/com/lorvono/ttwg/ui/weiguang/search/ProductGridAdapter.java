/*
 * Binds Good search results into grid cells whose bottom line shows either the sale count or the
 * rating, chosen by a display mode. Each bind fills both views and toggles which one is visible,
 * so a mode change takes effect on the next redraw without reloading data. Tapping the title
 * passes the cell's Good to a ProductGridClickListener, which opens the product page via this
 * adapter's context.
 */
package com.lorvono.ttwg.ui.weiguang.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.response.QueryGoodListResponse.GoodListData.Good;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.common.CopyTextView;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;

/**
 * 网格显示商品搜索结果适配器
 */
public class ProductGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<Good> goods;

	/**
	 * Package-private so ProductGridClickListener can start activities from it.
	 */
	Context context;
    /**
     * A value of 1 shows the sale count; every other value shows the rating.
     */
    private int displayMode;

	public ProductGridAdapter(Context context, int displayMode, ArrayList<Good> goods) {
		this.context = context;
		this.goods = goods;
        this.displayMode = displayMode;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return goods != null ? goods.size() : 0;
	}

	@Override
	public Object getItem(int position) {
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
			convertView = inflater.inflate(
					R.layout.layout_grid_item_product, null);
		}
		ImageView productImageView = (ImageView) ViewFinder
				.findCachedView(convertView, R.id.image_view_product);
		CopyTextView titleTextView = (CopyTextView) ViewFinder
				.findCachedView(convertView, R.id.text_view_title);
		TextView displayPriceTextView = (TextView) ViewFinder
				.findCachedView(convertView, R.id.text_view_display_price);
		TextView goodQualityRateTextView = (TextView) ViewFinder
				.findCachedView(convertView,
						R.id.text_view_good_quality_rate);
		TextView saleVolumeTextView = (TextView) ViewFinder.findCachedView(convertView, R.id.text_view_sale_volume);

        // Visibility is set on every bind because recycled cells keep whatever the last mode left
        // them with.
        if(displayMode == 1){
            saleVolumeTextView.setVisibility(View.VISIBLE);
            goodQualityRateTextView.setVisibility(View.GONE);
        }else{
            saleVolumeTextView.setVisibility(View.GONE);
            goodQualityRateTextView.setVisibility(View.VISIBLE);
        }

		Good good = goods.get(position);

		String picUrl = good.getPicUrl();
		picUrl = FileNameHelper.appendSuffixBeforeExtension(picUrl, "296X296");
		// The loader is looked up through getInstance on each bind instead of being kept in a
		// field.
		ImageLoader.getInstance(context).DisplayImage(picUrl, productImageView, R.drawable.ic_ttwg_big, false);

		String title = good.getTitle();
		// Logs each title as it is bound, so scrolling writes one line per cell shown.
		Logger.log("----------title------------" + title);
		titleTextView.setText(title);
		displayPriceTextView.setText(context.getString(R.string.text_price,
				PriceFormatter.formatPrice(good.getDisplayPrice())));

		if (good.getGoodQualityRate() == 0) {
			goodQualityRateTextView.setText(context
					.getString(R.string.text_hava_no_comment));
		} else {
			goodQualityRateTextView.setText(context.getString(
					R.string.text_good_applause_rate,
					good.getGoodQualityRate())
					+ context.getString(R.string.text_sign_percent));
		}
		// The sale count is filled even while hidden, so switching to mode 1 needs no other data.
		saleVolumeTextView.setText(context.getString(R.string.text_num_sold,
				good.getSaleVolume()));
		titleTextView.setOnClickListener(new ProductGridClickListener(this,good));

		return convertView;
	}

    /**
     * Only stores the mode; cells already on screen change once getView runs again, for example
     * after notifyDataSetChanged.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
