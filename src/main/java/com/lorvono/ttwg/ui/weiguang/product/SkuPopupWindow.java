/*
 * Bottom popup on the product screen for choosing SKU attributes and a quantity, then adding the
 * item to the local cart or going straight to checkout. showProduct must run first: it fills the
 * header views and sets the stock, price and count limits. For products with attributes it also
 * builds one radio row per attribute and indexes each SKU's stock, price, pvs and id by its
 * space-joined names. Checking an option calls selectSku, which rewrites that slot of skuValue
 * and, once the full combination is known, loads its stock and price; propagateSku then greys out
 * options in the adjacent rows that have no stock with the new choice. addToCart and buyNow both
 * check stock and a complete selection, then build a CartItem from this state.
 */
package com.lorvono.ttwg.ui.weiguang.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jenwis.websocket.imageloader.cache.ImageLoader;
import com.lorvono.ttwg.App;
import com.lorvono.ttwg.core.cart.CartCountProvider;
import com.lorvono.ttwg.core.format.PriceFormatter;
import com.lorvono.ttwg.base.util.DensityUtil;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.CartItem;
import com.lorvono.ttwg.bean.common.CartShop;
import com.lorvono.ttwg.bean.common.ShopCart;
import com.lorvono.ttwg.bean.response.ProductDetail;
import com.lorvono.ttwg.bean.response.ProductDetailResponse;
import com.lorvono.ttwg.bean.response.Shop;
import com.lorvono.ttwg.bean.response.Sku;
import com.lorvono.ttwg.bean.response.SkuList;
import com.lorvono.ttwg.core.account.LoginLauncher;
import com.lorvono.ttwg.core.social.CartBadgeManager;
import com.lorvono.ttwg.ui.weiguang.shopping.CheckOrderActivity;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Product 详情页显示商品属性选择的 PopupWindow
 *
 */
public class SkuPopupWindow extends PopupWindow implements View.OnClickListener{
	
	/**
	 * Separates tokens both in the attribute-name list and in each SKU's names string; slot i in
	 * one lines up with slot i in the other.
	 */
	private static final String SKU_SEPARATOR = " ";
	
	/**
	 * Sentinel meaning that no single SKU id was found for a product without attributes.
	 */
	private static final long NO_SKU_ID = -1;
	
	private Context context;
	
	private ImageView productImageView;
	private ImageView cancelImageView;
	private TextView currentPriceView;
	private TextView originalPriceView;
	private TextView stockView;
	private TextView descriptionView;
	private LinearLayout skuLayout;
	private TextView numBuyView;
	private ImageView addImageView;
	private ImageView reduceImageView;
	private TextView totalPriceView;
	private TextView addToCartView;
	private TextView buyNowView;
	
	// 商品库存
	private int stock;
	// 最大可购买数量
	private int maxCount;
	// 购买数量
	private int buyCount = 1;
	// 最小可购买数量
	private int minCount = 1;
	// 当前选定的一组SKU的价格(单位：分)
	private int currentPrice;
	// 是否是有SKU的商品
	private boolean hasSkuNames = true;
	// 当商品无 SKU 时的 id
	private long singleSkuId = NO_SKU_ID;

    // See onGlobalLayout
	RelativeLayout skuRelativeLayout;

	// SKU相关
	private Map<String, String> pvsByNames = new HashMap<String, String>();//SKU字符串到PVS
	/**
	 * Second step of the lookup from names to SKU id: pvsByNames turns a names string into a pvs,
	 * and this map turns that pvs into an id.
	 */
	private Map<String, Long> skuIdByPvs = new HashMap<String, Long>();//PVS到单个SKU的ID
	private Map<String, Integer> stockByNames = new HashMap<String, Integer>();//SKU字符串到该SKU的库存
	private Map<String, Integer> priceByNames = new HashMap<String, Integer>();//SKU字符串到该SKU的价格
	/**
	 * Full name combinations whose stock is zero or less; both purchase paths refuse these.
	 */
	private Set<String> outOfStockNames = new HashSet<String>();// 无货的SKU字符串
	private String[] skuNames;
	/**
	 * Starts as the attribute names, e.g. "Color Size", and each selection replaces one slot. It
	 * therefore matches a key in pvsByNames only after every row has been chosen.
	 */
	private String skuValue;
	
	private ArrayList<Sku> skuList;

	// 选定的SKU标志（0或1）对应 i 行，当所有值都为1时表明SKU的整套选择已完成
	int[] skuSelected;
	
	private ProductDetailResponse detailResponse;
	private ProductDetail productDetail;
	private CartItem cartItem;
	private Shop shop;
	
	private View rootView;
	/**
	 * Holds one RadioGroup per attribute row, in the same order as skuNames, so propagateSku can
	 * reach a row's neighbours by index.
	 */
	private ArrayList<RadioGroup> skuGroups = new ArrayList<RadioGroup>();
	
	private CartCountProvider cartDao;
	
	public SkuPopupWindow(Context context, View contentView) {
		// The height is 90% of the screen; on a 1920-pixel screen, 1920 * 9 / 10 gives 1728. The
		// multiplication comes before the integer division, so no precision is lost early.
		super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.getScreenHeight() * 9 / 10);
		this.context = context;
		rootView = contentView;
		
		initCartDao();
		initViews();
		// The listener is registered before the popup is ever shown, so it fires on the SKU area's
		// first layout.
		addLayoutListener();
		bindClickListeners();
		
		setContentView(contentView);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background drawable is set so the focusable, outside-touchable popup can be dismissed
		// by touching outside it.
		setBackgroundDrawable(new BitmapDrawable());
	}
	
	private void initCartDao() {
		cartDao = new CartCountProvider();
	}

	private void initViews() {
		productImageView = (ImageView) rootView.findViewById(R.id.image_view_product);
		descriptionView = (TextView) rootView.findViewById(R.id.text_view_description);
		currentPriceView = (TextView) rootView.findViewById(R.id.text_view_current_price);
		originalPriceView = (TextView) rootView.findViewById(R.id.text_view_original_price);
		cancelImageView = (ImageView) rootView.findViewById(R.id.image_view_cancel);
		skuLayout = (LinearLayout) rootView.findViewById(R.id.linear_layout_sku);
		cancelImageView = (ImageView) rootView.findViewById(R.id.image_view_cancel);
		addToCartView = (TextView) rootView.findViewById(R.id.text_view_add_2_cart);
		totalPriceView = (TextView) rootView.findViewById(R.id.text_view_total_price);
		buyNowView = (TextView) rootView.findViewById(R.id.text_view_buy_now);
		addImageView = (ImageView) rootView.findViewById(R.id.image_view_add);
		reduceImageView = (ImageView) rootView.findViewById(R.id.image_view_reduce);
		numBuyView = (TextView) rootView.findViewById(R.id.text_view_num_buy);
		stockView = (TextView) rootView.findViewById(R.id.text_view_stock);
		skuRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout_sku);
	}
	
	private void addLayoutListener() {
		skuRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PopupLayoutListener(this));
	}
	
	private void bindClickListeners() {
		cancelImageView.setOnClickListener(this);
		addToCartView.setOnClickListener(this);
		buyNowView.setOnClickListener(this);
		addImageView.setOnClickListener(this);
		reduceImageView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_view_add_2_cart:
			// 添加到购物车
			addToCart();
			break;
		case R.id.text_view_buy_now:
			// 立即购买
			buyNow();
			break;
		case R.id.image_view_add:
			// Plus stops at maxCount, which is the stock of the product or of the chosen SKU;
			// minus stops at minCount. Both then redraw the count and the total.
			if (buyCount < maxCount) {
				buyCount++;
				refreshCountAndTotal();
			}
			break;
		case R.id.image_view_reduce:
			if (buyCount > minCount) {
				buyCount--;
				refreshCountAndTotal();
			}
			break;
		case R.id.image_view_cancel:
			dismiss();
			break;
		}
	}
	
	
	/**
	 * 显示指定商品信息
	 * 
	 * @param response
	 */
	public void showProduct(ProductDetailResponse response) {
		// A null response leaves the popup unchanged.
		if (response == null) {
			return;
		}
		this.detailResponse = response;
		this.productDetail = response.getData();
		
		// 设置商品库存
		this.stock = productDetail.getInventoryNum();
		// 设置商品当前允许购买的最大数量
		this.maxCount = productDetail.getInventoryNum();
		// 初始化当前价格，无SKU时即为商品现价
		this.currentPrice = productDetail.getDisplayPrice();
		
		// 如果已选购数量大于最大数量时，则以最大数量为准
		if (this.buyCount > this.maxCount) {
			this.buyCount = this.maxCount;
		}
		
		// 设置商品封面图片
		ArrayList<String> productImageList = productDetail.getPicUrlList();
		if (productImageList != null && productImageList.size() > 0) {
			// Only the first picture is shown, as the cover.
			ImageLoader.getInstance(context).DisplayImage(productImageList.get(0), productImageView, R.drawable.product_default_home, false);
		}
		
		descriptionView.setText(productDetail.getTitle());
		currentPriceView.setText(PriceFormatter.format(productDetail.getDisplayPrice()));
		originalPriceView.setText(context.getString(R.string.text_title_original_price, PriceFormatter.format(productDetail.getMarketPrice())));
		// The strike-through flag is OR-ed into the current paint flags, so the other flags are
		// kept.
		originalPriceView.getPaint().setFlags(originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		stockView.setText(context.getString(R.string.text_stock_account, this.maxCount));
		numBuyView.setText(context.getString(R.string.text_view_num_buy, this.buyCount));
		// Prices are in cents: buyCount 2 at a display price of 1990 shows the formatted value of
		// 3980.
		totalPriceView.setText(context.getString(R.string.text_total_price, PriceFormatter.format(this.buyCount * productDetail.getDisplayPrice())));
		
		SkuList skuAttriJson = this.detailResponse.getData().getSkuAttriJson();

		if (skuAttriJson != null && skuAttriJson.getSkuName() != null &&
				skuAttriJson.getSkuName().getNames() != null) {
			hasSkuNames = true;
			// 有 SKU 的情况
			skuValue = skuAttriJson.getSkuName().getNames();
			// Each space-separated token is one attribute row, and skuSelected gets one flag per
			// row, all starting at 0.
			skuNames = skuAttriJson.getSkuName().getNames().split(SKU_SEPARATOR);
			// 标记被选中的SKU，长度等于SKU的参数个数
			skuSelected = new int[skuNames.length];

			// 生成 SKU 属性界面
			buildSkuViews(response);
		} else {
			hasSkuNames = false;
			// 无 SKU 的情况，则应该只有一个 SKU
			if (skuAttriJson != null && (skuAttriJson.getSkuList() != null && skuAttriJson.getSkuList().size() > 0)) {
				// Only the first entry of the SKU list is used. Without it, singleSkuId stays
				// NO_SKU_ID and both purchase paths refuse with the unavailable-goods toast.
				singleSkuId = skuAttriJson.getSkuList().get(0).getSkuId();
			}
		}
	}

	/**
	 * Builds one row per attribute. For row index, token index of every SKU's names string becomes
	 * that row's options, without duplicates and in server order. An option stays enabled if any
	 * SKU with stock above zero has that name in any slot. Example: SKUs "Red S" (stock 0) and
	 * "Red M" (stock 3) give row 0 the option Red, enabled through Red M. Row 1 gets the options S
	 * and M, and S is disabled.
	 */
	private void buildSkuViews(ProductDetailResponse response) {
		String[] allLevelSkuNames = response.getData().getSkuAttriJson().getSkuName().getNames()
				.split(SKU_SEPARATOR);
		LinearLayout.LayoutParams lp;
		
		for (int index = 0; index < allLevelSkuNames.length; index++) {
			View child = LayoutInflater.from(context).inflate(R.layout.layout_sku_item, null);
			lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.topMargin = DensityUtil.dp2px(context, 15);
			child.setLayoutParams(lp);
			
			TextView skuNameText = (TextView) child.findViewById(R.id.text_view_sku_name);
			FlowRadioGroup skuNameGroup = (FlowRadioGroup) child.findViewById(R.id.radio_group_sku);

			skuNameText.setText(allLevelSkuNames[index]);

			// 将该等级下的SKU按名字分组（多个SKUName相同时，存在库存则不缺货，否则缺货）
			skuList = response.getData().getSkuAttriJson().getSkuList();
			int skuNumber = skuList.size();
			// 用LinkedHashSet以保证SKU的排序按照服务器返回数据的顺序
			Set<String> allSkuNames = new LinkedHashSet<String>();
			for (int i = 0; i < skuNumber; i++) {
				Sku sku = skuList.get(i);
				String names = sku.getNames();
				if (!TextUtils.isEmpty(names)) {
					// 取得用SEPARATOR分割的第index个SKU名字
					String skuName = names.split(SKU_SEPARATOR)[index];
					Logger.log("All skuName-->" + skuName);
					allSkuNames.add(skuName);
					// 无论有货无货都记录相应数据
					stockByNames.put(names, sku.getStock());
					priceByNames.put(names, sku.getPriceCent());
					pvsByNames.put(names, sku.getPvs());
					skuIdByPvs.put(sku.getPvs(), sku.getSkuId());
					if (sku.getStock() <= 0) {
						outOfStockNames.add(names);
					}
				}
			}

			// 遍历生成同一组的SKU（该组下的单个SKU），一个为一个单独的RadioButton
			for (String skuName : allSkuNames) {
				RadioButton button = new RadioButton(context);
				// 按钮自身图标
				button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
				button.setPadding(DensityUtil.dp2px(context, 20), DensityUtil.dp2px(context, 15), 0, DensityUtil.dp2px(context, 15));
				button.setText(skuName);
				// 设置按钮文字颜色
				button.setTextColor(context.getResources().getColorStateList(R.color.color_text_radio_button_sku));
				// 按钮背景
				button.setBackgroundResource(R.drawable.bg_sku_radio_button_selector);
				// The listener carries the row index, so a check replaces the right slot of
				// skuValue.
				button.setOnCheckedChangeListener(new SkuCheckedListener(this, button, index));
				
				// 设置置灰不可用的状态
				boolean isSkuNameInStock = false;
				loopOut:
				for (int i = 0; i < skuNumber; i++) {
					Sku sku = skuList.get(i);
					if (sku.getStock() <= 0) {
						// 跳过无货的SKU
						continue;
					}
					
					String names = sku.getNames();
					if (!TextUtils.isEmpty(names)) {
						// SKU名字列表
						String[] itemSkuNames = names.split(SKU_SEPARATOR);
						// 只要有一个有货的SKU包含该名字即可用
						for (String name : itemSkuNames) {
							if (name.equals(skuName)) {
								isSkuNameInStock = true;
								break loopOut;
							}
						}
					}
				}
				if (!isSkuNameInStock) {
					button.setTextColor(context.getResources().getColor(R.color.color_gray_bg));
					// A disabled option keeps the gray color until propagateSku evaluates it
					// again.
					button.setEnabled(false);
				}
				skuNameGroup.addView(button);
			}
			// 将当前Group添加到其对应的集合中
			skuGroups.add(skuNameGroup);
			// 将Group加到它的父容器中
			skuLayout.addView(child);
		}
	}

	/**
	 * Stores the seller as a CartShop only when none is cached for its user id. An existing entry
	 * is left as it is, even if the shop's name or logo have changed.
	 */
	private void saveShop() {
		// 存店铺信息
		long userId = detailResponse.getData().getUserId();
		// 本地是否已缓存该店铺信息
		CartShop cartShop = cartDao.findShop(userId);
		if (cartShop == null) {
			cartShop = new CartShop();
			cartShop.setUserId(userId);
			if (shop != null) {
				cartShop.setShopName(shop.getName());
				cartShop.setLogoUrl(shop.getLogoUrl());
			}
			cartShop.save();
		}
	}

	/**
	 * Builds a new CartItem from the current selection on every call. For products with
	 * attributes, the pvs comes from the full skuValue and the SKU id from that pvs. Without
	 * attributes, the single SKU id is used when one is known. The price is the current SKU price
	 * and the original price is the product's market price.
	 */
	private void buildCartItem() {
		// 存商品信息
		cartItem = new CartItem();
		// 设置商品ID，注意并不是SKUID
		cartItem.setItemId(productDetail.getId());
		cartItem.setCurrentPrice(currentPrice);
		cartItem.setIsChosen(false);
		cartItem.setItemName(productDetail.getTitle());
		cartItem.setNumber(buyCount);
		cartItem.setOriginalPrice(productDetail.getMarketPrice());

		ArrayList<String> picUrlList = productDetail.getPicUrlList();
		if (picUrlList != null && picUrlList.size() > 0) {
			cartItem.setPicUrl(picUrlList.get(0));
		}

		cartItem.setSkuValue(skuValue);
		cartItem.setPvs(pvsByNames.get(skuValue));
		cartItem.setUserId(detailResponse.getData().getUserId());

		if (hasSkuNames) {
			cartItem.setSkuName(detailResponse.getData().getSkuAttriJson().getSkuName().getNames());
			// 设置商品SKUID
			cartItem.setSkuId(skuIdByPvs.get(cartItem.getPvs()));
		} else {
			if (singleSkuId != NO_SKU_ID) {
				cartItem.setSkuId(singleSkuId);
			}
		}
	}
	
	/**
	 * 添加到购物车
	 */
	private void addToCart() {
		// The guards run in order: no stock at all, then an out-of-stock combination, then an
		// incomplete selection (no pvs for skuValue) or, for products without attributes, no SKU
		// id.
		if (stock <= 0 || (hasSkuNames && outOfStockNames.contains(skuValue))) {
			ToastUtils.showToastRes(context, R.string.toast_no_stock);
			return;
		} 
		
		if (hasSkuNames) {
			if (pvsByNames.get(skuValue) == null) {
				ToastUtils.showToastRes(context, R.string.toast_no_choose_all_sku);
				return;
			}
		} else {
			if (singleSkuId == NO_SKU_ID) {
				ToastUtils.showToastRes(context, R.string.toast_inavailable_good);
				return;
			}
		}

		saveShop();
		// 构造 CartItem
		buildCartItem();
		
		// 存到本地购物车
		if (cartItem != null) {
			// 是否已存在
			CartItem alreadyItem = cartDao.findCartItem(cartItem.getItemId(), cartItem.getSkuId());
			
			int lastNum = buyCount;
			if (alreadyItem != null) {
				alreadyItem.setNumber(lastNum + alreadyItem.getNumber());
				alreadyItem.save();	
			} else {
				cartItem.setNumber(lastNum);
				cartItem.save();
			}
			// Badges are refreshed after the save, so their counts include the new quantity.
			CartBadgeManager.getInstance().refreshAllBadges();
			dismiss();
			ToastUtils.showToastRes(context, R.string.toast_add_2_cart_success);
		} else {
			ToastUtils.showToastRes(context, R.string.toast_add_2_cart_fail);
		}
	}
	
	/**
	 * 立即购买
	 */
	public void buyNow() {
		// Unlike adding to the cart, buying now needs a signed-in account. The context is cast to
		// ProductActivity to start the login, which is passed the value 5.
		if (App.getInstance().getAccount() == null) {
			LoginLauncher.launch((ProductActivity) context, 5);
			return;
		}
		if (stock <= 0 || (hasSkuNames && outOfStockNames.contains(skuValue))) {
			ToastUtils.showToastRes(context, R.string.toast_no_stock);
			return;
		} 
		
		if (hasSkuNames) {
			if (pvsByNames.get(skuValue) == null) {
				ToastUtils.showToastRes(context, R.string.toast_no_choose_all_sku);
				return;
			}
		} else {
			if (singleSkuId == NO_SKU_ID) {
				ToastUtils.showToastRes(context, R.string.toast_inavailable_good);
				return;
			}
		}

		// Checkout receives a list with one shop and one item, built in memory. Nothing is written
		// to the local cart, and the CartShop here is created new, not looked up.
		ArrayList<ShopCart> shopCartList = new ArrayList<ShopCart>();
		ShopCart shopCart = new ShopCart();
		
		long userId = detailResponse.getData().getUserId();
		CartShop cartShop = new CartShop();
		cartShop.setUserId(userId);
		if (shop != null) {
			cartShop.setShopName(shop.getName());
			cartShop.setLogoUrl(shop.getLogoUrl());
		}
		
		// 存商品信息
		buildCartItem();
		// 立即购买的一个Item，状态默认选中
		cartItem.setIsChosen(true);
		List<CartItem> cartItemList = new ArrayList<CartItem>();
		cartItemList.add(cartItem);

		shopCart.setCartShop(cartShop);
		shopCart.setCartItemList(cartItemList);
		
		shopCartList.add(shopCart);
		
		Intent intentToOrder = new Intent(context, CheckOrderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("key_shop_cart", shopCartList);
		// The list travels as a Serializable extra, together with a flag marking this as a buy-now
		// order.
		bundle.putBoolean("key_is_buy_now", true);
		intentToOrder.putExtras(bundle);
		context.startActivity(intentToOrder);
		dismiss();
	}
	
	/**
	 * 选择相应的sku
	 * 
	 * @param positon
	 * @param skuName
	 */
	void selectSku(int positon, String skuName) {
		// Splits skuValue, replaces slot positon with the chosen name and joins the slots again.
		// Example: "Color Size" with Red chosen at 0 gives "Red Size". That string has no pvs, so
		// the count, limit and price drop to 0 until a size is chosen too.
		String[] buf = skuValue.split(SKU_SEPARATOR);
		
		// 每选择一组sku更新对应的字符串
		buf[positon] = skuName;
		skuValue = "";
		for (int i = 0; i < buf.length; i++) {
			skuValue += buf[i];
			if (i < (buf.length - 1))
				skuValue += SKU_SEPARATOR;// 每个单独的skuName都是用此分割的
		}

		if (pvsByNames.get(skuValue) == null) {
			// No pvs means the combination is incomplete or unknown. The price becomes 0 for
			// products with attributes, or the display price otherwise.
			maxCount = 0;
			buyCount = 0;
			// 无SKU信息时，商品单价为商品现价
			currentPrice = hasSkuNames ? 0 : productDetail.getDisplayPrice();
		}
		else {
			// With a full match, the limit becomes that SKU's stock and the price its price in
			// cents. buyCount is then reset to 1, or to 0 when the stock is 0.
			maxCount = stockByNames.get(skuValue);
			currentPrice = priceByNames.get(skuValue);
			// 当购买数量变为0，重置其为1（该SKU无货时保持为0）
			buyCount = Math.min(minCount, maxCount);
		}
		// The stock label shows the new limit, and the count and total are redrawn from the
		// updated fields.
		stockView.setText(context.getString(R.string.text_stock_account, maxCount));
		refreshCountAndTotal();
	}
	
	/**
	 * 刷新购买数量对应的总价格
	 */
	private void refreshCountAndTotal() {
		// The total is buyCount times currentPrice in cents, formatted; a count or price of 0
		// shows a zero total.
		numBuyView.setText(context.getString(R.string.text_view_num_buy, buyCount));
		totalPriceView.setText(context.getString(R.string.text_total_price, PriceFormatter.format(buyCount * currentPrice)));
	}
	
	
	public void setShop(Shop shop) {
		this.shop = shop;
	}

	/**
	 * Checks again only the rows directly before and after the changed row. Each neighbouring
	 * option is joined with the new choice in row order, and it stays enabled only if the names of
	 * some in-stock SKU contain that pair. Example: choosing M in row 1 tests "Red M" and "Blue M"
	 * for the options in row 0.
	 */
	final void propagateSku(int skuIndex, String sku) {
		int prevIndex = skuIndex - 1;
		if (prevIndex >= 0) {
			RadioGroup group = skuGroups.get(prevIndex);
			int childCount = group.getChildCount();
			for (int i = 0; i < childCount; i++) {
				RadioButton child = (RadioButton) group.getChildAt(i);
				updateSkuButton(child, child.getText() + SKU_SEPARATOR + sku);
			}
		}

		int nextIndex = skuIndex + 1;
		if (nextIndex < skuSelected.length) {
			RadioGroup group = skuGroups.get(nextIndex);
			int childCount = group.getChildCount();
			for (int i = 0; i < childCount; i++) {
				RadioButton child = (RadioButton) group.getChildAt(i);
				updateSkuButton(child, sku + SKU_SEPARATOR + child.getText());
			}
		}
	}

	/**
	 * 根据包含指定SKU名字组合的SKU是否有货，设置按钮的可用状态
	 * @param skuButton
	 * @param skuNames
	 */
	private void updateSkuButton(RadioButton skuButton, String skuNames) {
		// Matching is by substring of each SKU's names string, and a match counts only when that
		// SKU's stock is above zero. Enabling a button also restores its normal text color list.
		boolean isSkuNamesInStock = false;
		for (Sku sku : skuList) {
			if (sku.getNames() != null && sku.getNames().contains(skuNames)) {
				if (sku.getStock() > 0) {
					isSkuNamesInStock = true;
					break;
				}
			}
		}

		if (isSkuNamesInStock) {
			skuButton.setTextColor(context.getResources().getColorStateList(R.color.color_text_radio_button_sku));
			skuButton.setEnabled(true);
		} else {
			skuButton.setTextColor(context.getResources().getColor(R.color.color_gray_bg));
			skuButton.setEnabled(false);
		}
	}
}
