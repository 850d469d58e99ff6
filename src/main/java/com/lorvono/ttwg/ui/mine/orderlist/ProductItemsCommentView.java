/*
 * Scrollable form that builds one review block per ordered product item and gathers the user's
 * input into a map keyed by the item id as text. setData inflates a block per item, fills in
 * picture, title, price, quantity and SKU labels, and attaches a text watcher, a rating listener
 * and an image-insert listener, each given this view and the item key. getGoodsComment hands out
 * that same map. setData never clears the map, so scores and images stored earlier survive a
 * reload, while each description is reset to the hint text.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.bean.common.GoodsComment;
import com.lorvono.ttwg.bean.response.OrderResponse.OrderInfo.Order.Supplier.ProductItem;
import com.lorvono.ttwg.base.util.BitmapUtils;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.ui.holder.ViewFinder;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductItemsCommentView extends ScrollView{
	private static final int MAX_IMAGES = 4;
	/**
	 * Single vertical child of this ScrollView; a ScrollView hosts one direct child, so every item
	 * block is added here.
	 */
	private LinearLayout container;
	/**
	 * Filled from the list given to setData, so later changes to the caller's list do not alter
	 * which items this view holds.
	 */
	private List<ProductItem> productItems;
	private ImageLoader imageLoader;

	// 键为商品项 id，值为对应的评价
	HashMap<String, GoodsComment> comments = new HashMap<String, GoodsComment>();
	public ProductItemsCommentView(Context context) {
		super(context);
		initView();
	}
	
	public ProductItemsCommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public ProductItemsCommentView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	/**
	 * Shared by all three constructors so the container, item list and image loader exist before
	 * setData is called.
	 */
	private void initView(){
		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.VERTICAL);
		
		addView(container);
		
		productItems = new ArrayList<ProductItem>();
		
		imageLoader = ImageLoader.getInstance(getContext());
	}
	
	public void setData(List<ProductItem> items){
		// Old blocks are removed first, so calling setData again replaces the blocks instead of
		// appending more.
		container.removeAllViews();
		
		productItems.clear();
		
		// A null list is treated as empty and leaves the view with no blocks.
		if(items != null){
			productItems.addAll(items);
		}
		
		for(int i = 0; i < productItems.size(); i++){
			View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_goods_comment_item, null);
			ImageView ivGoodPic = (ImageView) view.findViewById(R.id.image_view_good_pic);
			TextView tvItemName = (TextView) view.findViewById(R.id.text_view_item_name);
			TextView tvPrice = (TextView) view.findViewById(R.id.text_view_price);
			TextView tvItemNum = (TextView) view.findViewById(R.id.text_view_num);
			LinearLayout llSkuContainer = (LinearLayout) view.findViewById(R.id.linear_layout_color_size);
			
			TextView tvGoodsQuality = (TextView) view.findViewById(R.id.text_view_goods_quality);
			
			final ProductItem item = productItems.get(i);
			
			// The item id as a String is the map key; two items with the same id share one
			// GoodsComment.
			final String uuid = item.getItemId() + "";
			
			
			EditText descriptionEdit = (EditText) view.findViewById(R.id.edit_text_goods_evaluation);
			descriptionEdit.addTextChangedListener(new CommentTextWatcher(this, uuid));
			// Seeds the entry with the hint string as its description, creating the entry if
			// missing; an item whose text is never edited keeps that string.
			setDescription(uuid, getContext().getString(R.string.goods_evaluation_hint));

			final RatingBar qualityRatingBar = (RatingBar) view.findViewById(R.id.ratingbar_goods_quality);
			// Clears any earlier listener before attaching the one built for this item key and its
			// quality label.
			qualityRatingBar.setOnRatingBarChangeListener(null);
			qualityRatingBar.setOnRatingBarChangeListener(new ProductCommentRatingListener(this, qualityRatingBar, uuid,  tvGoodsQuality));

			
			GridView gridView = (GridView) ViewFinder.findCachedView(view, R.id.grid_view_goods_comment_images);
			ArrayList<String> imagesStr = null;
			// setDescription above has already put an entry for uuid in the map, so the grid is
			// given that entry's image list.
			if(comments.get(uuid)!=null){
				imagesStr = comments.get(uuid).getImages();
			}else{
				imagesStr = new ArrayList<String>();
			}
			
			final CommentImageAdapter imageAdapter = new CommentImageAdapter(getContext(),
					imagesStr,
							Boolean.valueOf(true),
							Boolean.valueOf(true));
			gridView.setAdapter(imageAdapter);
			
			
			ImageView imageInsert = (ImageView) ViewFinder.findCachedView(view, R.id.image_view_comment_insert_picture);
			// The insert button's listener receives this view, the item key and this item's grid
			// adapter, so it can reach addImage and the grid for this block.
			imageInsert.setOnClickListener(new ImageSelectClickListener(this, uuid, imageAdapter));
			
			
			
			String coverStr = item.getImgUrl();
			
			// BitmapUtils adds the "-80X80" suffix to the cover's file name, and ImageLoader
			// displays that with ic_ttwg_product passed as the default resource.
			String uri = BitmapUtils.appendSuffixToFileName(coverStr, "-80X80");
			imageLoader.DisplayImage(uri, ivGoodPic, R.drawable.ic_ttwg_product, false);
			
			tvItemName.setText(item.getTitle());
			
			// The price goes through PriceFormatter and then the text_price string; the quantity
			// is formatted with text_x_num.
			String price = PriceFormatter.format(item.getSkuPrice());
			
			tvPrice.setText(getContext().getString(R.string.text_price, price));
			tvItemNum.setText(getContext().getString(R.string.text_x_num, item.getSkuNum()));
			
			
			String sku = item.getSkuText();
			
			// SKU text such as "{color:red,size:L}" loses its braces and is split on commas,
			// giving one grey label per part, here "color:red" and "size:L"; a null SKU leaves the
			// container as inflated.
			if(sku!=null){
				Logger.log("-----------sku----------"+sku);
				String skuTmp  = sku.replace("{", "");
				skuTmp = skuTmp.replace("}", "");
				String[] skus = skuTmp.split(",");
				llSkuContainer.removeAllViews();
				for(String sk:skus){
					TextView tv = new TextView(getContext());
					tv.setText(sk);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// setMargins takes pixels, so the 5 is a fixed 5-pixel left gap between labels
					// that does not scale with screen density.
					params.setMargins(5, 0, 0, 0);
					tv.setTextColor(getContext().getResources().getColor(
							R.color.color_b8b8b8));
					tv.setLayoutParams(params);
					llSkuContainer.addView(tv);
				}
			}

			container.addView(view);
		}
	}
	
	/**
	 * Returns the live map, not a copy, so the caller sees every entry stored so far and any
	 * change made to it.
	 */
	public HashMap<String, GoodsComment> getGoodsComment(){
		return comments;
	}
	
	/**
	 * Stores a picked image path under the item key. An existing entry gets the path appended
	 * unless it is already present, so the same file picked twice is stored once; a missing entry
	 * is created with a one-element list.
	 */
	void addImage(String uuid, String imgPath){
		GoodsComment comment = null;
		if(comments.containsKey(uuid)){
			ArrayList<String> images = comments.get(uuid).getImages();
			if(!images.contains(imgPath)){
				images.add(imgPath);
			}
		}else{
			comment = new GoodsComment();
			ArrayList<String> images = new ArrayList<String>();
			images.add(imgPath);
			comment.setImages(images);
			comments.put(uuid, comment);
		}
	}
	
	/**
	 * Stores or replaces the description for an item key, creating the GoodsComment on first use;
	 * setData calls it with the hint text, and any later call overwrites that.
	 */
	final void setDescription(String uuid, String description){
		if(comments.containsKey(uuid)){
			comments.get(uuid).setDescription(description);
		}else{
			GoodsComment comment = new GoodsComment();
			comment.setDescription(description);
			comments.put(uuid, comment);
		}
	}
	
	/**
	 * Works like setDescription, but for the score.
	 */
	void setScore(String uuid, int score){
		if(comments.containsKey(uuid)){
			comments.get(uuid).setScore(score);
		}else{
			GoodsComment comment = new GoodsComment();
			comment.setScore(score);
			comments.put(uuid, comment);
		}
	}

}
