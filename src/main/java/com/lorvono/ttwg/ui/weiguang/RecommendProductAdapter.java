/*
 * Feeds the home list: row 0 is one container holding the ad banner, ad grid and shop header, and
 * every other row shows a recommended product with image, title, current price and struck-through
 * original price. The fragment hands in the three header views through setters and pushes products
 * with setProducts, which prepends a null so list positions equal indices into products. getView
 * moves the shared header views into row 0's container whenever that container is empty.
 */
package com.lorvono.ttwg.ui.weiguang;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.response.RecommendProduct;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.core.social.FileNameHelper;
import com.lorvono.ttwg.ui.common.AdGridView;
import com.lorvono.ttwg.ui.common.AdScrollView;
import com.lorvono.ttwg.ui.common.CopyTextView;
import com.lorvono.ttwg.ui.common.ShopTitleView;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendProductAdapter extends BaseAdapter {

    /**
     * Index 0 holds null once setProducts has run; product rows start at index 1.
     */
    private ArrayList<RecommendProduct> products = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    private static final int TYPE_OTHER = 0;
    private static final int TYPE_PRODUCT = 1;
    private static final int TYPE_UNKNOWN = 2;

    private AdScrollView adBanner;
    private AdGridView adGridBanner;

    /**
     * 把店铺信息抽象成一个View放到第一个位置
     */
    private ShopTitleView shopHeaderView;

    public RecommendProductAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 第一项为占位符, 这样ProductList和Position保持一致
     * @param products
     */
    public void setProducts(List<RecommendProduct> products) {
        // A null list is ignored and keeps the current rows; otherwise the old contents are
        // replaced, not merged.
        if (products != null) {
            this.products.clear();// 保证不会重复
            this.products.add(null);// 对应列表的第一个位置, 留给AdView
            this.products.addAll(products);
            notifyDataSetChanged();
        }
    }

    public void setAdBanner(AdScrollView adView) {
        this.adBanner = adView;
    }

    public void setAdGridBanner(AdGridView adGridView){
        this.adGridBanner = adGridView;
    }

    public void setShopHeaderView(ShopTitleView shopHeaderView) {
        this.shopHeaderView = shopHeaderView;
    }

    @Override
    public int getCount() {
        // Counts the placeholder, so an empty product list still yields 1 and the header row stays
        // visible.
        return products != null ? products.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only the upper bound is checked; index 0 returns the placeholder null.
        return products != null && position < products.size() ? products.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType returns, which is 0 or 1 here.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets its own type so its recycled view is never handed to a product row.
        return position == 0 ? TYPE_OTHER : TYPE_PRODUCT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_OTHER:
                    convertView = inflater.inflate(R.layout.layout_list_item_other_weiguang, null);
                    break;
                case TYPE_PRODUCT:
                    convertView = inflater.inflate(R.layout.layout_list_item_product_weiguang, null);
                    break;
                default:
                    convertView = inflater.inflate(R.layout.layout_list_item_product_weiguang, null);
                    break;
            }
        }

        if (position == 0) {// 第一项放广告和店铺View
            // Children are added only while the container is empty, so a recycled row-0 view keeps
            // its banners without re-adding them.
            ViewGroup container = ViewFinder.findCachedView(convertView, R.id.linear_layout_container_other);
            if (container.getChildCount() == 0) {
                // Each shared view is detached from any previous parent first, since an Android
                // view can have only one parent and adding it while attached throws.
                ViewParent parent2 = adBanner.getParent();
                if (parent2 != null) {
                    ((ViewGroup)parent2).removeView(adBanner);
                }
                // Order in the container: ad banner at index 0, then the ad grid, then the shop
                // header.
                container.addView(adBanner, 0);

                ViewParent apd = adGridBanner.getParent();
                if(apd != null){
                    ((ViewGroup)apd).removeView(adGridBanner);
                }
                container.addView(adGridBanner);

                ViewParent shopViewParent = shopHeaderView.getParent();
                if (shopViewParent != null) {
                    ((ViewGroup) shopViewParent).removeView(shopHeaderView);
                }
                container.addView(shopHeaderView);
            }
        } else {
            ImageView imageView = ViewFinder.findCachedView(convertView, R.id.image_view_product);
            CopyTextView textViewDesc = ViewFinder.findCachedView(convertView, R.id.text_view_description);
            TextView textViewCurPrice = ViewFinder.findCachedView(convertView, R.id.text_view_current_price);
            TextView textViewOriPrice = ViewFinder.findCachedView(convertView, R.id.text_view_original_price);
            // Indexing products directly works because position 0 took the other branch.
            RecommendProduct item = products.get(position);
            // FileNameHelper inserts the 640X280 suffix before the URL's extension; the drawable
            // is the placeholder passed to the loader.
            ImageLoader.getInstance(context).DisplayImage(FileNameHelper.appendSuffixBeforeExtension(item.getAdPicUrl(), "640X280"), imageView, R.drawable.ic_good_full_screen, false);
            textViewDesc.setText(item.getTitle());
            textViewCurPrice.setText(PriceFormatter.format(item.getDisplayPrice()));
            // 原价加删除线
            textViewOriPrice.setText(context.getString(R.string.text_price, PriceFormatter.format(item.getMarketPrice())));
            // The flag is OR-ed into the existing paint flags, so applying it again on a recycled
            // view changes nothing.
            textViewOriPrice.getPaint().setFlags(textViewOriPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
        return convertView;
    }
}
