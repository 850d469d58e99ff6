/*
 * Shows the user's shopping cart as one bordered block per supplier, where the user can check
 * items, change counts, delete checked items and go on to checkout. onCreate works out sizes from
 * the screen width and starts a background loader. loadCart checks the stored cart records against
 * stock and prices, and fills promotions and maxCountByKey. showCart then builds the views from
 * supplierGroups, calling addItemRow once per item; addItemRow reads promotions, so loadCart's
 * results must be in place first. Views are found again through computed integer ids kept in
 * viewIdsByKey and supplierGroups, and row controls through string keys in viewsByKey. Each
 * CartItem is the tag of its check image, and most clicks end in refreshTotals, which recomputes
 * the totals from the checked items.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lorvono.bean.CartItem;
import com.lorvono.bean.DeleteTag;
import com.lorvono.bean.ImageInfo;
import com.lorvono.bean.ProductInfo;
import com.lorvono.bean.PromotionInfo;
import com.lorvono.config.AppConfig;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.ClickGuard;
import com.lorvono.util.LogUtil;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.PriceUtil;
import com.lorvono.util.ProductUtil;
import com.lorvono.util.ScreenUtil;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An Activity that handles clicks on all of its cart controls in the single onClick below, telling
 * them apart by view id, by view type and by tag.
 */
public
class ShoppingCartActivity2 extends Activity implements View.OnClickListener {
	TextView allPriceView;
	TextView emptyCartView;
	TextView statusView;
	/**
	 * Quantity field that onClick clears focus from before a plus or minus step. It is only read
	 * and cleared in the code shown here.
	 */
	EditText focusedEdit;
	float scratchPrice;
	CartItem currentItem;
	/**
	 * Tag of the last plus or minus button pressed, in the form "supplierIndex_productNumber", for
	 * example "1_0".
	 */
	private String currentTag;
	/**
	 * Screen size in pixels, read once in onCreate; imageSize is derived from the width.
	 */
	int screenWidth;
	int screenHeight;
	/**
	 * Overwritten by each addItemRow call, so after showCart these three fields hold the controls
	 * of the last row built. onClick looks up a row's controls through viewsByKey instead.
	 */
	private Button plusButton;
	private Button minusButton;
	private EditText numberEdit;

	/**
	 * Vertical container that showCart fills with one spacer and one supplier block per group.
	 */
	LinearLayout cartBody = null;
	TextView loadingText = null;
	/**
	 * Hidden until showEmptyCart makes it visible; clicking it finishes this screen and opens
	 * MainActivity.
	 */
	TextView gotoBuyView = null; // Continue shopping
	TextView selectAllText = null;
	/**
	 * Select-all box. Its tag string "check" or "uncheck" holds the toggle state, and its layout
	 * height sets iconSize.
	 */
	ImageView selectAllImage = null;
	ImageView backButton = null;
	TextView allPriceText = null;
	TextView allNumberText = null;
	TextView buyText = null;

	/**
	 * iconSize starts at 30 but onCreate replaces it with the select-all image's layout height.
	 */
	int unitSpacing = 7;
	int iconSize = 30;
	/**
	 * Share of the screen width used for the product picture. On a 720-pixel screen this gives
	 * imageSize 144, margin 24 and smallMargin 12 (see onCreate).
	 */
	float imageRatio = 0.2f;
	/**
	 * These three stay 0 until onCreate computes them, so views must not be built before onCreate
	 * has run.
	 */
	int margin = 0;
	int smallMargin = 0;
	int imageSize = 0;

	/**
	 * Maps each supplier checkbox id to a List of view ids. The first entry is that checkbox's own
	 * id, and each cart row then adds the id of its check image, whose tag is the CartItem.
	 */
	Map viewIdsByKey = new HashMap();
	/**
	 * Maps "productid&propertyid" to the shop price string that loadCart settled on for that cart
	 * record.
	 */
	Map selectedKeys = new HashMap();
	/**
	 * Holds mixed values under "supplierIndex-productNumber" plus a suffix: "number" maps to the
	 * quantity EditText, "getNumber" to the CartItem, "getWgj" to the shown trade price and
	 * "sp_sx_yf" to the postage TextView.
	 */
	Map viewsByKey = new HashMap();
	/**
	 * Maps "productid_propertyid" to the stock count loadCart read. The plus button uses it as the
	 * upper bound and unboxes it, so every item reachable by plus needs an entry.
	 */
	Map maxCountByKey = new HashMap();
	private Map tagMap = new HashMap();
	String cartTag = "";
	/**
	 * Maps a product id to the PromotionInfo built for it in loadCart. addItemRow reads it to
	 * choose the price text and the discounted price.
	 */
	private Map promotions = new HashMap();
	/**
	 * One List per supplier: index 0 is the supplier name and index 1 the List of CartItem.
	 * showCart overwrites indexes 2, 3 and 4 with view ids, so each group list must already have
	 * at least five entries.
	 */
	List supplierGroups = null;

	/**
	 * Handler created with this activity as its argument.
	 */
	Handler handler = new CartHandler(this);

	/**
	 * Adds the views of one cart item below the given view id and returns the
	 * id of the last view added (the postage text).
	 */
	private int addItemRow(int viewId,
			RelativeLayout supplierLayout, int left_of_orders,
			CartItem item, int selectSupplier, int supplierIndex, int productNumber) {
		// Ids of the views in a row are viewId plus 1 to 10: icon +1, name +2, properties +3,
		// quantity control +4, trade price +5, retail price +6, check image +7, promotion text +9
		// and postage +10. The dotted separator added first has no id, so nothing is placed
		// relative to it.
		ImageView imageView00 = new ImageView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.BELOW, viewId);
		layoutParams.leftMargin = smallMargin; // 'Piecewise link' image
												// alignment
		layoutParams.rightMargin = smallMargin;
		layoutParams.topMargin = smallMargin;
		imageView00.setImageResource(R.drawable.point3);
		supplierLayout.addView(imageView00, layoutParams);

		// Worked ids: called with viewId 90003, the icon gets 90004 and the postage text 90013.
		// The next row then starts from 90013.
		int productIconId = viewId + 1;
		ImageView imageView0 = new ImageView(this);
		imageView0.setBackgroundResource(R.drawable.lading_img);
		imageView0.setId(productIconId);
		layoutParams = new RelativeLayout.LayoutParams(imageSize,
				imageSize);
		layoutParams.topMargin = smallMargin * 3;
		layoutParams.leftMargin = margin;
		layoutParams.addRule(RelativeLayout.BELOW, viewId);
		layoutParams.addRule(RelativeLayout.ALIGN_LEFT,
				left_of_orders);
		supplierLayout.addView(imageView0, layoutParams);
		new ImageInfo();
		MyApp.getInstance().getImageLoader(this).displayImage(imageView0,
				MyApp.imageBaseUrl + item.getPictureAddress() + "?widht=" + imageSize);
		int productNameId = viewId + 2;
		TextView productName = new TextView(this);
		productName.setId(productNameId);
		productName.setText("商品:" + item.getShortName());
		productName.setTextColor(Color.BLACK);
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = margin;
		layoutParams.addRule(RelativeLayout.RIGHT_OF, productIconId);
		layoutParams.addRule(RelativeLayout.ALIGN_TOP, productIconId);
		supplierLayout.addView(productName, layoutParams);
		// Start adding product specifications
		int proppropertyId = viewId + 3;
		TextView proppropertyText = new TextView(this);
		proppropertyText.setId(proppropertyId);
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (item.getProperties() != null && !"".equals(item.getProperties())) {
			proppropertyText.setText("属性:" + item.getProperties());
		} else {
			// Zero-height params hide the empty property line but keep its id in the layout, so
			// the quantity control can still be placed BELOW proppropertyId.
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 0);// Hide when zero
		}
		proppropertyText.setTextColor(Color.BLACK);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, productIconId);
		layoutParams.addRule(RelativeLayout.BELOW, productNameId);
		layoutParams.leftMargin = margin;
		supplierLayout.addView(proppropertyText, layoutParams);
		// End add product specifications
		// Start add quantity control
		int orderNumberId = viewId + 4;
		LayoutInflater factory = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so the XML root's own layout params are dropped and the
		// RelativeLayout params set below take effect.
		View layout = factory.inflate(R.layout.car_guide_account, null);
		plusButton = (Button) layout.findViewById(R.id.btjia);
		minusButton = (Button) layout.findViewById(R.id.btjian);
		numberEdit = (EditText) layout.findViewById(R.id.et01);
		plusButton.setOnClickListener(this);
		minusButton.setOnClickListener(this);
		numberEdit.setOnClickListener(this);
		// All three controls share the "supplierIndex_productNumber" tag. onClick splits it at "_"
		// and rebuilds the "supplierIndex-productNumber" keys used in viewsByKey.
		minusButton.setTag(supplierIndex + "_" + productNumber);
		plusButton.setTag(supplierIndex + "_" + productNumber);
		numberEdit.setTag(supplierIndex + "_" + productNumber);
		layout.setId(orderNumberId);

		viewsByKey.put(supplierIndex + "-" + productNumber
				+ "number", numberEdit);
		viewsByKey.put(supplierIndex + "-" + productNumber
				+ "getNumber", item);
		numberEdit.setText(item.getBuyNumber() + "");
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.RIGHT_OF, productIconId);
		layoutParams.addRule(RelativeLayout.BELOW, proppropertyId);
		layoutParams.leftMargin = margin;
		supplierLayout.addView(layout, layoutParams);
		// End add quantity control
		this.numberEdit.setOnFocusChangeListener(new FocusChangeListener(this));
		this.numberEdit.addTextChangedListener(new QuantityWatcher(this));
		// The postage view always gets viewId+10, whichever branch below runs, and this id is what
		// the method returns.
		int sp_sx_yfID = viewId + 10;

		// Whether the product takes part in a promotion, and of which type
		boolean promotion_sign = false;
		String logo_promotionSign = null;
		// The test inside does not use i. With an empty promotions map the body never runs and the
		// row shows no promotion; otherwise the first pass decides the result.
		for (int i = 0; i < promotions.size(); i++) {
			if (promotions.get(item.getProductId()) != null
					&& item.getProductId()
							.equals(
									((PromotionInfo) promotions
											.get(item.getProductId())).getProductId())) {
				promotion_sign = true;
				logo_promotionSign = ((PromotionInfo) promotions
						.get(item.getProductId())).getType();
				break;
			}
		}
		TextView sp_sx_yfView = new TextView(this);
		if (promotion_sign == true) {
			int wgjId = viewId + 5;
			TextView wgjView = new TextView(this);
			wgjView.setId(wgjId);
			// Type "1" keeps the trade price plain and shows only the promotion description. Other
			// types strike the trade price through, because a discounted price follows on the next
			// line.
			if (!"1".equals(logo_promotionSign)) {
				wgjView.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				wgjView.getPaint()
						.setAntiAlias(true);
			}
			wgjView.setText("微逛价:" + "¥" + item.getTradePrice());
			viewsByKey.put(supplierIndex + "-"
					+ productNumber + "getWgj", item.getTradePrice()); // injection price
			wgjView.setTextColor(Color.BLACK);
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.RIGHT_OF,
					productIconId);
			layoutParams.addRule(RelativeLayout.BELOW,
					orderNumberId);
			layoutParams.leftMargin = margin;
			supplierLayout.addView(wgjView, layoutParams);

			// Add promotional information
			int hdxxId = viewId + 9;
			TextView hdxxView = new TextView(this);
			hdxxView.setId(hdxxId);
			if ("1".equals(logo_promotionSign)) {
				// Promotion information
				PromotionInfo pi = (PromotionInfo) promotions
						.get(item.getProductId());
				hdxxView.setText("活动:"
						+ pi.getDescription());
			} else if ("0".equals(logo_promotionSign)
					|| "3".equals(logo_promotionSign)) {
				PromotionInfo generalPromotionInfo = (PromotionInfo) promotions
						.get(item.getProductId());
				// Discounted price is tradePrice × 0.1 × discount. For example, a trade price of
				// 100 with discount "8" gives 100 × 0.8 = 80. Float.valueOf throws if the stored
				// discount is not numeric.
				float regularPrice = PriceUtil.multiply(item.getTradePrice(),
						PriceUtil.multiply(0.1F, Float.valueOf(generalPromotionInfo.getDiscount())));
				hdxxView.setText("活动价:" + "¥" + regularPrice
								+ "(" + generalPromotionInfo.getDescription() + ")");
				// Changes the CartItem itself, so showCart's group totals, refreshTotals and the
				// total_price written at checkout all use the discounted price.
				item.setTradePrice(regularPrice); // before freight
			}

			// Overwrites the "getWgj" entry stored above, so for types "0" and "3" it now holds
			// the discounted price.
			viewsByKey.put(supplierIndex + "-"
					+ productNumber + "getWgj",
					item.getTradePrice()); // injection price

			hdxxView.setTextColor(Color.BLACK);
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.RIGHT_OF,
					productIconId);
			layoutParams
					.addRule(RelativeLayout.BELOW, wgjId);
			layoutParams.leftMargin = margin;
			supplierLayout.addView(hdxxView, layoutParams);

			sp_sx_yfView.setId(sp_sx_yfID);
			// A postage of 0 shows the free-postage label. Type "1" shows one charge for the whole
			// group, and type "0" shows postage times count, for example 5 × 3 = 15. Any other
			// type leaves the text empty.
			if (item.getPostage() == 0) {
				sp_sx_yfView.setText("邮费:包邮");
			} else {
				String yfType = item.getPostageType();
				if ("1".equals(yfType)) { // merged postage
					sp_sx_yfView.setText("邮费:" + "¥"
							+ item.getPostage()
							+ "(合并邮费)");
				} else if ("0".equals(yfType)) { // postage per piece
					sp_sx_yfView
							.setText("邮费:"
									+ "¥"
									+ PriceUtil.multiply(
											item.getPostage(),
											item
													.getBuyNumber())
									+ "(不合并邮费)");

				}
			}
			sp_sx_yfView.setTextColor(Color.BLACK);
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.RIGHT_OF,
					productIconId);
			layoutParams.addRule(RelativeLayout.BELOW,
					hdxxId);
			layoutParams.leftMargin = margin;
			supplierLayout.addView(sp_sx_yfView, layoutParams);
		} else {
			// Row without a promotion: the trade price is shown plain and the postage sits
			// directly under it, with no promotion line between.
			int wgjId = viewId + 5;
			TextView wgjView = new TextView(this);
			wgjView.setId(wgjId);
			wgjView.setText("微逛价:" + "¥" + item.getTradePrice());
			viewsByKey.put(supplierIndex + "-"
					+ productNumber + "getWgj",
					item.getTradePrice()); // injection price
			wgjView.setTextColor(Color.BLACK);
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.RIGHT_OF,
					productIconId);
			layoutParams.addRule(RelativeLayout.BELOW,
					orderNumberId);
			layoutParams.leftMargin = margin;
			supplierLayout.addView(wgjView, layoutParams);
			sp_sx_yfView.setId(sp_sx_yfID);
			if (item.getPostage() == 0) {
				sp_sx_yfView.setText("邮费:包邮");
			} else {
				String yfType = item.getPostageType();
				if ("1".equals(yfType)) {
					sp_sx_yfView.setText("邮费:" + "¥"
							+ item.getPostage()
							+ "(合并邮费)");
				} else if ("0".equals(yfType)) {
					sp_sx_yfView
							.setText("邮费:"
									+ "¥"
									+ PriceUtil.multiply(
											item.getPostage(),
											item
													.getBuyNumber())
									+ "(不合并邮费)");

				}
			}
			sp_sx_yfView.setTextColor(Color.BLACK);
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.RIGHT_OF,
					productIconId);
			layoutParams
					.addRule(RelativeLayout.BELOW, wgjId);
			layoutParams.leftMargin = margin;
			supplierLayout.addView(sp_sx_yfView, layoutParams);
		}
		// Add an identifier to the postage
		sp_sx_yfView.setTag(supplierIndex + "_" + productNumber);

		viewsByKey.put(supplierIndex + "-" + productNumber
				+ "sp_sx_yf", sp_sx_yfView);

		// Retail price

		TextView retailView = new TextView(this);
		// Retail price, struck through and aligned to the right edge of the supplier block, under
		// the quantity control.
		retailView.setId(viewId + 6);
		retailView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		retailView.getPaint().setAntiAlias(true);
		retailView.setText("¥" + item.getRetailPrice());
		layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		layoutParams.addRule(RelativeLayout.BELOW, orderNumberId);
		layoutParams.rightMargin = margin;
		supplierLayout.addView(retailView, layoutParams);

		// Check image of the row. Its tag is the CartItem, and onClick, refreshTotals and
		// setItemChecked all read and change the item's checked and invalid state through that
		// tag.
		int removeViewId = viewId + 7;
		ImageView imageView3 = new ImageView(this);
		// Add the item as a tag to the imageView3
		imageView3.setTag(item);
		layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
		layoutParams.addRule(RelativeLayout.LEFT_OF, productIconId);
		layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, productIconId);
		// Centers the icon against the picture. With imageSize 144 and iconSize 30 the bottom
		// margin is 72 - 15 = 57.
		layoutParams.bottomMargin = (this.imageSize / 2 - this.iconSize / 2);
		layoutParams.rightMargin = margin;
		imageView3.setBackgroundResource(R.drawable.ok);
		imageView3.setId(removeViewId);
		imageView3.setOnClickListener(this);
		supplierLayout.addView(imageView3, layoutParams);
		// showCart must have put a list under selectSupplier before calling this method, otherwise
		// keyList is null and add throws.
		List keyList = (List) viewIdsByKey.get(Integer
				.valueOf(selectSupplier));
		keyList.add(Integer.valueOf(removeViewId));
		viewIdsByKey.put(Integer.valueOf(selectSupplier), keyList);

		// Returns the postage id so that the caller anchors the next row, or the group footer,
		// below this row.
		return sp_sx_yfID;
	}

	/**
	 * Sizes are computed before setContentView, and the loader thread starts only after all views
	 * and listeners are in place.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		screenWidth = ScreenUtil.getScreenWidth(this);
		screenHeight = ScreenUtil.getScreenHeight(this);
    	// imageSize is 20% of the screen width, margin a sixth of that and smallMargin half of
    	// margin. A 720-pixel width gives 144, 24 and 12.
    	imageSize = (int)(screenWidth * imageRatio);
    	margin = (int)((imageSize * 1 /6f));
    	smallMargin = (int)(margin / 2.0);
		
		setContentView(R.layout.guide_shoppingcart2);
		// When no network is available the error screen is started, but this method goes on to
		// finish setting up the views and to start the loader.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(ShoppingCartActivity2.this,
					NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		
		cartBody = (LinearLayout) findViewById(R.id.body_car);
		gotoBuyView = (TextView) findViewById(R.id.gotobuy);
		gotoBuyView.setOnClickListener(this);
		loadingText = (TextView) findViewById(R.id.loading);
		selectAllText = (TextView) findViewById(R.id.select_all_text);
		selectAllImage = (ImageView) findViewById(R.id.select_all);
		// Row checkboxes take this height so that they match the select-all box.
		iconSize = selectAllImage.getLayoutParams().height;
		buyText = (TextView) findViewById(R.id.buy);
		buyText.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.back_bt);
		backButton.setOnClickListener(this);
		allPriceText = (TextView) findViewById(R.id.all_price);
		allNumberText = (TextView) findViewById(R.id.all_number);
		selectAllText.setOnClickListener(this);
		selectAllImage.setOnClickListener(this);
		LinearLayout ll = (LinearLayout) findViewById(R.id.title);
		ll.setOnClickListener(new TitleClickListener(ShoppingCartActivity2.this));
		// Load the cart content in the background
		new CartLoadThread(this, (byte) 0).start();
	}

	/*
	 * Builds the cart views for every supplier group
	 */
	public final void showCart() {
		// Builds each group block inside cartBody, then a trailing image and spacer, then the cart
		// totals. The totals at the end count every item, whether checked or not. The method reads
		// supplierGroups, promotions and the size fields, so loadCart and onCreate must have
		// filled them first.
		int groupCount = supplierGroups.size();
		float productPrice = 0;
		int productNum = 0;
		int mixKey = 90000;
		// mixKey grows per group as (i+1) × previous + 1. Starting from 90000, group 0 gets 90001
		// and group 1 gets 2 × 90001 + 1 = 180003, which keeps the groups' id ranges apart.
		for (int i = 0; i < groupCount; i++) {
			List groupItem = (List) supplierGroups.get(i);
			String supplierName = groupItem.get(0) + "";
			List products = (List) groupItem.get(1);
			// Add supplier and delete operations
			mixKey = (i + 1) * mixKey + 1;
			// Ids of a group are built from mixKey: spacer mixKey-2, block mixKey-1, delete label
			// mixKey, checkbox mixKey+1 and supplier name mixKey+2. With mixKey 90001 these are
			// 89999 to 90003.
			RelativeLayout.LayoutParams titleLayoutParam = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT,
					LayoutParams.WRAP_CONTENT);
			TextView spaceView = new TextView(this);
			spaceView.setId(mixKey - 2);
			spaceView.setHeight(15);
			cartBody.addView(spaceView, titleLayoutParam);
			RelativeLayout supplierLayout = new RelativeLayout(this);
			supplierLayout.setId(mixKey - 1);
			supplierLayout.setPadding(5, 5, 5, smallMargin);
			supplierLayout.setBackgroundResource(R.drawable.car_selector);

			int selectSupplier = mixKey + 1;
			ImageView imageView0 = new ImageView(this);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					iconSize, iconSize);
			param.topMargin = smallMargin;
			param.leftMargin = smallMargin;
			// Supplier checkboxes carry the string tag "check" rather than a CartItem. This is how
			// onClick and setItemChecked tell them apart from item checks.
			imageView0.setTag("check");
			imageView0.setBackgroundResource(R.drawable.ok);
			imageView0.setId(selectSupplier);
			supplierLayout.addView(imageView0, param);
			imageView0.setOnClickListener(this);
			List list = new ArrayList();
			list.add(Integer.valueOf(selectSupplier));
			// The list starts with the checkbox's own id. Each addItemRow call then appends the id
			// of one item check image.
			viewIdsByKey.put(Integer.valueOf(selectSupplier), list);
			// refreshTotals and the delete handler read the checkbox id back from index 4.
			groupItem.set(4, selectSupplier);

			int key = mixKey + 2;
			TextView supplierTextView = new TextView(this);
			supplierTextView.setText(supplierName);
			supplierTextView.setId(key);
			supplierTextView.setTextColor(Color.BLACK);
			param = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			param.leftMargin = margin;
			param.addRule(RelativeLayout.RIGHT_OF, selectSupplier);
			param.addRule(RelativeLayout.ALIGN_TOP, selectSupplier);
			supplierLayout.addView(supplierTextView, param);

			// Float right
			RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			param1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			param1.rightMargin = margin;
			param1.addRule(RelativeLayout.ALIGN_TOP, selectSupplier);
			TextView deleteView = new TextView(this);
			deleteView.setTextColor(Color.BLACK);
			deleteView.setOnClickListener(this);
			deleteView.setText("×删除");
			deleteView.setId(mixKey);

			// The delete label's tag records the ids of the block, checkbox and spacer, so the
			// delete handler can find this group's views and hide them.
			DeleteTag deleteTag = new DeleteTag();
			deleteTag.setLayoutId(mixKey - 1);
			deleteTag.setSelectId(mixKey + 1);
			deleteTag.setSpacerId(mixKey - 2);
			deleteTag.setSupplierName(groupItem.get(0) + "");
			deleteView.setTag(deleteTag);
			supplierLayout.addView(deleteView, param1);
			// Cycle through each commodity
			int propertyListSize = products.size();
			float postage = 0;
			int allNumber = 0;
			float sumPrice = 0;
			for (int l_int = 0; l_int < propertyListSize; l_int++) {
				CartItem item = (CartItem) products.get(l_int);
				// Each row starts from the id the previous row returned. The first row starts from
				// the supplier name id, and its picture aligns left with that name.
				key = addItemRow(key, supplierLayout,
						mixKey + 2, item, selectSupplier,
						i, l_int);
				// This runs after addItemRow, so the trade price used here is already the
				// discounted one for promoted items.
				allNumber = allNumber
						+ item.getBuyNumber();
				float total = PriceUtil.multiply(item.getBuyNumber(), item.getTradePrice());
				// Type "1" postage is charged once per group at the highest such postage. Any
				// other type adds postage × count per item. Example: "1" items with postage 10 and
				// 6, plus a type "0" item with postage 5, count 2 and price 20, give 10 + 10 + 40
				// plus the other items' prices. A null postage type throws here.
				if (item.getPostageType().equals("1")) {
					postage = item.getPostage() > postage ? item.getPostage()
							: postage;
					sumPrice = PriceUtil.add(sumPrice, total);
				} else {
					float f = item.getPostage();
					sumPrice = PriceUtil.add(PriceUtil.multiply(
							item.getBuyNumber(), f), total) + sumPrice;
				}
			}
			productNum += allNumber;
			// Adds this group's total, the merged postage plus item sums, to the cart total.
			productPrice = PriceUtil.add(postage, sumPrice) + productPrice;
			ImageView imageView3 = new ImageView(this);
			// Footer ids come after the last postage id: line key+15, count key+13 and total
			// key+14. After one row in group 0 (key 90013) these are 90028, 90026 and 90027.
			int lineImageId = key + 15;
			imageView3.setId(lineImageId);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.BELOW, key);
			layoutParams.leftMargin = smallMargin; // 'Piecewise
			// link' image
			// alignment
			layoutParams.rightMargin = smallMargin;
			layoutParams.topMargin = smallMargin * 2;
			imageView3.setImageResource(R.drawable.point3);
			supplierLayout.addView(imageView3, layoutParams);

			int totalNumberId = key + 13;
			// refreshTotals reads the count view id back from index 2.
			groupItem.set(2, totalNumberId);
			TextView totalShopNumberView = new TextView(this);
			totalShopNumberView
					.setId(totalNumberId);
			totalShopNumberView
					.setText("共" + allNumber + "件商品");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.topMargin = margin;
			params.bottomMargin = margin;
			params.addRule(RelativeLayout.BELOW, lineImageId);
			params.addRule(RelativeLayout.ALIGN_LEFT, key);
			supplierLayout.addView(totalShopNumberView,
					params);

			// add the total amount of the price
			key += 14;
			// key now holds the group total's id, which is stored at index 3. The divider below is
			// placed LEFT_OF this view.
			groupItem.set(3, key);
			TextView totalShopMoneyView = new TextView(this);
			totalShopMoneyView
					.setId(key);
			totalShopMoneyView.setText("合计:"
					+ "¥"
					+ PriceUtil.add(postage, sumPrice));
			totalShopMoneyView.setTextColor(-3394816);
			params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.topMargin = margin;
			params.bottomMargin = margin;
			params.rightMargin = margin;
			params.addRule(RelativeLayout.BELOW, lineImageId);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
			supplierLayout.addView(totalShopMoneyView,
					params);
			TextView lineView = new TextView(this);
			lineView.setWidth(1);
			lineView.setBackgroundColor(Color.parseColor("#CDCDCD"));
			params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.topMargin = margin;
			params.rightMargin = margin;
			params.addRule(RelativeLayout.BELOW, lineImageId);
			params.addRule(RelativeLayout.LEFT_OF, key);
			supplierLayout.addView(lineView, params);
			cartBody.addView(supplierLayout);
		}
		// After all groups comes an image with a 50-pixel bottom margin and a 50-pixel high empty
		// view.
		ImageView im = new ImageView(this);
		RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		param1.bottomMargin = 50;
		im.setImageResource(R.drawable.sorry_1);
		cartBody.addView(im, param1);
		TextView sp = new TextView(this);
		sp.setHeight(50);
		cartBody.addView(sp);
		// showCart writes the totals with ":", while refreshTotals and showEmptyCart later rewrite
		// the same views.
		allPriceText.setText("合计:" + "¥" + productPrice);
		allNumberText.setText("共选" + productNum
				+ "件商品");
	}

	/*
	 * Checks stock and prices of the cart entries and collects promotions
	 */
	public final void loadCart() {
		// Goes through this profile's cart records that are not marked deleted. Records whose
		// product is deleted, off the shelf or out of stock are marked deleted, counts above stock
		// are lowered to the stock count, and changed prices are taken over. For each record it
		// also fills selectedKeys, promotions and maxCountByKey. Every change is saved to both
		// "shoppingcarts" and the profile's own cart table.
		String productpropertyid = "";
		String productid = "";
		DataRecord dr;

		int quantity = 0;
		// Only records of the current profile with my.deleted = "0" are returned. An empty result
		// leaves every map unchanged.
		List qList = QueryBuilder
				.create("Content")
				.table("shoppingcarts_"
						+ MyApp.getInstance().getProfileId())
				.where("type", "eic", "shoppingcarts")
				.where("my.profileid", "=",
						MyApp.getInstance().getProfileId())
				.where("my.deleted", "=", "0").list();

		if (qList.size() > 0) {
			for (Iterator iter = qList.iterator(); iter.hasNext();) {
				Object element = iter.next();
				if (element instanceof DataRecord) {
					dr = (DataRecord) element;
					// When the product has promotion info (pi is non-null), the checks below leave
					// the stored shop_price and total_price alone. Only the local shop_price value
					// changes.
					ProductInfo pi = ProductUtil.findProduct(dr.fields.get(
							"productid").toString());
					DataRecord pdr = DataRecord.load(dr.fields.get(
							"productid").toString(),
							"products", 4);
					// Only a product record with deleted "0" and hitshelf "on" counts as
					// available; anything else is handled by the soft delete in the else branch.
					if (pdr.fields.get("deleted").toString()
							.equals("0")
							&& pdr.fields
									.get("hitshelf")
									.toString()
									.equals("on")) {
						int asc_quantity = Integer
								.parseInt(dr.fields
												.get("quantity")
												.toString());
						float asc_shop_price = PriceUtil
								.parse(dr.fields.get("shop_price")
										.toString());
						String shop_price = asc_shop_price
								+ "";
						productpropertyid = dr.fields.get(
								"product_property_id")
								.toString();
						productid = dr.fields.get("productid")
								.toString();
						// A property id that is empty or "0" means the entry has no specification,
						// so stock is looked up by product alone and the price comes from the
						// product record.
						if (dr.fields.get(
								"product_property_id")
								.toString().equals(
										"")
								|| dr.fields.get(
										"product_property_id")
										.toString()
										.equals("0")) {
							List qm = QueryBuilder
									.create("Content")
									.table("inventorys")
									.where("type", "eic",
											"inventorys")
									.where("my.products",
											"=",
											dr.fields.get(
													"productid")
													.toString())
									.limit(1).list();
							// No inventory row at all marks the record deleted, in the else branch
							// below.
							if (qm.size() != 0) {
								for (Iterator iterator = qm
										.iterator(); iterator
										.hasNext();) {
									Object obj = iterator
											.next();
									if (obj instanceof DataRecord) {
										DataRecord Idr = (DataRecord) obj;
										quantity = Integer
												.parseInt(Idr.fields
														.get(
																"inventory")
														.toString());
										// No stock marks the record deleted. continue only ends
										// this pass of the inner loop, which has at most one row,
										// so the price and promotion steps after the loop still
										// run for this record.
										if (quantity <= 0) {
											dr.fields.put(
													"deleted",
													"1");
											dr
													.save(
															"shoppingcarts,shoppingcarts_"
																	+ MyApp.getInstance()
																			.getProfileId());
											continue;
										}
										// More in the cart than in stock lowers the count to the
										// stock count. For example, a cart count of 5 with 3 in
										// stock saves quantity 3 and, without a promotion,
										// total_price 3 × current price.
										if (quantity < asc_quantity) {
											// Less stock than in the cart
											if (pi == null) {
												dr.fields.put(
														"shop_price",
														pdr.fields
																.get(
																		"shop_price")
																.toString());
												dr.fields.put(
														"total_price",
														PriceUtil
																.multiply(quantity,
																		PriceUtil
																				.parse(pdr.fields
																						.get(
																								"shop_price")
																						.toString())));
											}
											shop_price = pdr.fields
													.get("shop_price")
													.toString();
											dr.fields.put(
													"quantity",
													quantity);
											dr.save(
													"shoppingcarts,shoppingcarts_"
															+ MyApp.getInstance()
																	.getProfileId());
											asc_quantity = quantity;
											continue;
										} else { // Does the price change
											// The price is compared exactly as floats. Any
											// difference from the product's current shop_price
											// takes over the new price, and total_price becomes
											// count × new price.
											if (asc_shop_price != PriceUtil
													.parse(pdr.fields
															.get(
																	"shop_price")
															.toString())) {
												if (pi == null) {
													dr.fields.put(
															"shop_price",
															PriceUtil
																	.parse(pdr.fields
																			.get(
																					"shop_price")
																			.toString()));
													dr.fields.put(
															"total_price",
															PriceUtil
																	.multiply(asc_quantity,
																			PriceUtil
																					.parse(pdr.fields
																							.get(
																									"shop_price")
																							.toString())));
												}
												shop_price = pdr.fields
														.get("shop_price")
														.toString();
												dr.save(
														"shoppingcarts,shoppingcarts_"
																+ MyApp.getInstance()
																		.getProfileId());
											}

										}

									}
								}
							} else {
								dr.fields.put("deleted", "1");
								dr
										.save(
												"shoppingcarts,shoppingcarts_"
														+ MyApp.getInstance()
																.getProfileId());
							}

						} else {
							// Entries with a specification look up stock by product and property
							// id together. Their price comes from the "shop" field of the
							// product_property record.
							List qm = QueryBuilder
									.create("Content")
									.table("inventorys")
									.where("type", "eic",
											"inventorys")
									.where("my.products",
											"=",
											dr.fields.get(
													"productid")
													.toString())
									.where("my.propertytypeid",
											"=",
											productpropertyid)
									.limit(1).list();
							if (qm.size() != 0) {
								for (Iterator iterator = qm
										.iterator(); iterator
										.hasNext();) {
									Object obj = iterator
											.next();
									if (obj instanceof DataRecord) {
										DataRecord Idr = (DataRecord) obj;
										quantity = Integer
												.parseInt(Idr.fields
														.get(
																"inventory")
														.toString());
										if (quantity <= 0) {
											dr.fields.put(
													"deleted",
													"1");
											dr
													.save(
															"shoppingcarts,shoppingcarts_"
																	+ MyApp.getInstance()
																			.getProfileId());
											continue;
										}
										if (quantity < asc_quantity) {
											// The property record is loaded again here for the
											// price. A count above stock is handled the same way
											// as in the branch without a property, except that the
											// count is saved as a string.
											DataRecord pdr1 = DataRecord
													.load(productpropertyid,
															"product_property",
															4);
											if (pi == null) {
												dr.fields.put(
														"shop_price",
														pdr1.fields
																.get(
																		"shop")
																.toString());
												dr.fields.put(
														"total_price",
														PriceUtil
																.multiply(quantity,
																		PriceUtil
																				.parse(pdr1.fields
																						.get(
																								"shop")
																						.toString())));
											}
											shop_price = pdr1.fields
													.get("shop")
													.toString();
											dr.fields.put(
													"quantity",
													quantity
															+ "");
											dr
													.save(
															"shoppingcarts,shoppingcarts_"
																	+ MyApp.getInstance()
																			.getProfileId());
											asc_quantity = quantity;
											continue;
										} else { // Does the price change
											DataRecord pdr1 = DataRecord
													.load(productpropertyid,
															"product_property",
															4);
											if (asc_shop_price != PriceUtil
													.parse(pdr1.fields
															.get(
																	"shop")
															.toString())) {
												if (pi == null) {
													dr.fields.put(
															"shop_price",
															pdr1.fields
																	.get(
																			"shop")
																	.toString());
													dr.fields.put(
															"total_price",
															PriceUtil
																	.multiply(asc_quantity,
																			PriceUtil
																					.parse(pdr1.fields
																							.get(
																									"shop")
																							.toString())));
												}
												shop_price = pdr1.fields
														.get(
																"shop")
														.toString();
												dr
														.save(
																"shoppingcarts,shoppingcarts_"
																		+ MyApp.getInstance()
																				.getProfileId());
											}

										}

									}
								}
							} else {
								dr.fields.put("deleted", "1");
								dr
										.save(
												"shoppingcarts,shoppingcarts_"
														+ MyApp.getInstance()
																.getProfileId());
							}
						}
						// Remember the current price of the cart entry
						selectedKeys.put(productid + "&"
								+ productpropertyid, shop_price);
					} else { // Product deleted or off the shelf
						// A deleted or off-shelf product soft-deletes the cart record. productid
						// and productpropertyid keep the values of the previous record.
						dr.fields.put("deleted", "1");
						dr.save("shoppingcarts,shoppingcarts_"
								+ MyApp.getInstance()
										.getProfileId());
					}
					// Types "0" and "3" keep the discount, which addItemRow applies to the price.
					// Type "1" keeps only the description. The last record for a product id wins.
					if (pi != null) {
						if ("0".equals(pi.type + "")
								|| "3".equals(pi.type + "")) { // Promotion types with a discount
							PromotionInfo promotionInfo = new PromotionInfo();
							promotionInfo.setDescription(pi.description);
							promotionInfo.setDiscount(pi.discount
									+ "");
							promotionInfo.setProductId(""
									+ dr.fields.get("productid"));
							promotionInfo
									.setType(pi.type);
							promotions.put(
									dr.fields.get("productid")
											.toString(),
									promotionInfo);

						} else if ("1".equals(pi.type + "")) {
							PromotionInfo promotionInfo = new PromotionInfo();
							promotionInfo.setDescription(pi.description);
							promotionInfo.setProductId(""
									+ dr.fields.get("productid"));
							promotionInfo
									.setType(pi.type);
							promotions.put(
									dr.fields.get("productid")
											.toString(),
									promotionInfo);
						}
					}
				}
				// Runs for every element, even when no inventory was read. In that case quantity
				// and the ids still hold the values of an earlier record.
				maxCountByKey.put(productid + "_" + productpropertyid,
						quantity);
			}
		}

	}

	/**
	 * Handles the select-all, plus, minus, buy, continue-shopping and back controls by id. It then
	 * handles delete labels and other TextViews by type, and checkboxes as the remaining case.
	 * Buy, continue shopping and back return early; every other branch ends in refreshTotals.
	 */
	@Override
	public void onClick(View v) {
		if (v != null) {
			// Toggles every checkbox in viewIdsByKey, including the supplier checkboxes
			// themselves. setItemChecked changes only CartItem tags, so a supplier's
			// "check"/"uncheck" tag stays as it was while its image is restyled.
			if (v.getId() == R.id.select_all
					|| v.getId() == R.id.select_all_text) {
				// Set select all or remove all
				boolean bChecked = false;
				// The tag is read before it flips, so a "check" tag means this click clears all
				// checks.
				if ("check".equals(selectAllImage.getTag())) {
					// Remove all
					selectAllImage.setTag("uncheck");
					selectAllImage.setBackgroundResource(R.drawable.no);
					bChecked = false;
				} else { 
					selectAllImage.setTag("check");
					selectAllImage.setBackgroundResource(R.drawable.ok);
					bChecked = true;
				}

				Set keySet = viewIdsByKey.keySet();
				Iterator iterator = keySet.iterator();
				while (iterator.hasNext()) {
					Integer id = (Integer) iterator.next();
					List itemIds = (List) viewIdsByKey.get(id);
					Iterator ids = itemIds.iterator();
					while (ids.hasNext()) {
						ImageView item = (ImageView) findViewById(((Integer) ids
								.next()).intValue());
						// Items already removed by a delete keep their state, because
						// setItemChecked leaves invalid items alone, but their image is still
						// restyled.
						ShoppingCartActivity2.setItemChecked(item, bChecked, false);
						// Set style
						if (bChecked) {
							item.setBackgroundResource(R.drawable.ok);
						} else {
							item.setBackgroundResource(R.drawable.no);
						}
					}
				}
			} else if (v.getId() == R.id.btjia) {
				// add
				if (focusedEdit != null) {
					// Clearing focus first lets the field's focus listener run before the count
					// changes.
					focusedEdit.clearFocus();
				}
				currentTag = (String) v.getTag();
				// Splits the tag at its first "_". For example, "1_0" gives c = "1" and s = "0",
				// which look up keys such as "1-0number".
				String c = currentTag.substring(0, currentTag
						.indexOf("_"));
				String s = currentTag.substring(currentTag
						.indexOf("_") + 1, currentTag.length());
				EditText eText = (EditText) viewsByKey
						.get(c + "-" + s + "number");
				TextView sp_sx_yf = (TextView) viewsByKey
						.get(c + "-" + s + "sp_sx_yf");
				CartItem item = (CartItem) viewsByKey
						.get(c + "-" + s + "getNumber");
				// The next count is checked against the stock loaded by loadCart under
				// "productid_propertyid".
				int quantity = item.getBuyNumber() + 1;
				int item_quantity = ((Integer) maxCountByKey
						.get(item.getProductId() + "_"
								+ item.getPropertyId()))
						.intValue();
				int max = item_quantity;
				// At stock 3 with a count of 3, the next count 4 is above the limit. A dialog is
				// shown, and the field and the item are both set to 3.
				if (quantity > max) {
					new AlertDialog.Builder(this)
							.setMessage(
									"商品数量最多" + max
											+ "件")
							.setPositiveButton(
									"确定",
									new OkClickListener(
											this)).show();
					eText.setText(max + "");
					// Purchase quantity
					item.setBuyNumber(max);
					// Postage text is rebuilt for the new count. Only type "0" scales with the
					// count, for example postage 5 × count 3 = 15.
					if (item.getPostage() == 0) {
						sp_sx_yf.setText("邮费:包邮");
					} else {
						String yfType = item.getPostageType();
						if ("1".equals(yfType)) {
							sp_sx_yf.setText("邮费:"
									+ "¥" + item.getPostage()
									+ "(合并邮费)");
						} else if ("0".equals(yfType)) {
							sp_sx_yf
									.setText("邮费:"
											+ "¥"
											+ PriceUtil
													.multiply(
															item
																	.getPostage(),
															max)
											+ "(不合并邮费)");

						}
					}
				} else {
					// The field and the CartItem both get the new count. setText also reaches the
					// row's text watcher.
					eText.setText(quantity
							+ "");
					// Purchase quantity
					item.setBuyNumber(quantity);
					if (item.getPostage() == 0) {
						sp_sx_yf.setText("邮费:包邮");
					} else {
						String yfType = item.getPostageType();
						if ("1".equals(yfType)) {
							sp_sx_yf.setText("邮费:"
									+ "¥" + item.getPostage()
									+ "(合并邮费)");
						} else if ("0".equals(yfType)) {
							sp_sx_yf
									.setText("邮费:"
											+ "¥"
											+ PriceUtil
													.multiply(
															item
																	.getPostage(),
															quantity)
											+ "(不合并邮费)");

						}
					}
				}
			} else if (v.getId() == R.id.btjian) {
				// Decrease
				if (focusedEdit != null) {
					// Same tag parsing as the plus branch. The count never goes below 1.
					focusedEdit.clearFocus();
				}
				currentTag = (String) v.getTag();
				String c = currentTag.substring(0, currentTag
						.indexOf("_"));
				String s = currentTag.substring(currentTag
						.indexOf("_") + 1, currentTag.length());
				EditText eText = (EditText) viewsByKey
						.get(c + "-" + s + "number");
				TextView sp_sx_yf = (TextView) viewsByKey
						.get(c + "-" + s + "sp_sx_yf");
				CartItem item = (CartItem) viewsByKey
						.get(c + "-" + s + "getNumber");
				// Counts of 2 or more drop by one. At 1 the count stays at 1 and a dialog shows
				// the lower limit.
				if (item.getBuyNumber() > 1) {
					int quantity = item.getBuyNumber() - 1;
					eText.setText(quantity + "");
					item.setBuyNumber(quantity);
					if (item.getPostage() == 0) {
						sp_sx_yf.setText("邮费:包邮");
					} else {
						String yfType = item.getPostageType();
						if ("1".equals(yfType)) {
							sp_sx_yf.setText("邮费:"
									+ "¥" + item.getPostage()
									+ "(合并邮费)");
						} else if ("0".equals(yfType)) {
							sp_sx_yf
									.setText("邮费:"
											+ "¥"
											+ PriceUtil
													.multiply(
															item
																	.getPostage(),
															quantity)
											+ "(不合并邮费)");

						}
					}
				} else {
					// The field text is not rewritten in this case; only the item count and the
					// postage text are set.
					item.setBuyNumber(1);
					new AlertDialog.Builder(this).setMessage("商品数量最少1件")
							.setPositiveButton("确定",
									new MinOneOkListener(this))
							.show();
					if (item.getPostage() == 0) {
						sp_sx_yf.setText("邮费:包邮");
					} else {
						String yfType = item.getPostageType();
						if ("1".equals(yfType)) {
							sp_sx_yf.setText("邮费:"
									+ "¥" + item.getPostage()
									+ "(合并邮费)");
						} else if ("0".equals(yfType)) {
							sp_sx_yf
									.setText("邮费:"
											+ "¥"
											+ PriceUtil
													.multiply(
															item
																	.getPostage(),
															1f)
											+ "(不合并邮费)");

						}
					}
				}
			} else if (v.getId() == R.id.buy) { 
				// ClickGuard filters out rapid repeat taps, so one checkout is not started twice.
				if (!ClickGuard.isFastDoubleClick()) {
					// Clears the order held in AppConfig before a new checkout is put together.
					AppConfig.currentOrder = null;

					// The two lists are filled in the same order, so the same index j refers to
					// one cart id and its CartItem.
					List products = new ArrayList(); // ids of the selected cart entries
					List username = new ArrayList(); // the selected cart items
					Set keySet = viewIdsByKey.keySet();
					Iterator iterator = keySet.iterator();
					while (iterator.hasNext()) {
						Integer id = (Integer) iterator.next();
						List itemIds = (List) viewIdsByKey.get(id);
						Iterator ids = itemIds.iterator();
						while (ids.hasNext()) {
							ImageView item = (ImageView) findViewById(((Integer) ids
									.next()).intValue());
							// Checkboxes that are not found, supplier checkboxes (string tag),
							// removed items and unchecked items are all skipped.
							if (item != null) {
								Object tag = item.getTag();
								if (tag instanceof CartItem) {
									CartItem i = (CartItem) tag;
									if (!i.isInvalid()
											&& i.isChecked()) { 
										products.add(i.getCartId());
										username.add(i);
									}
								}
							}
						}
					}

					// Set up the cart quantity and total price
					List shoppingcart = DataRecord.loadAll(products,
							"shoppingcarts_"
									+ MyApp.getInstance()
											.getProfileId(), 4);
					// Writes each chosen item's current count and count × trade price into its
					// stored record before checkout. For example, count 2 at 80 gives total_price
					// 160.
					for (int i = 0; i < shoppingcart.size(); i++) {
						DataRecord dr = (DataRecord) shoppingcart.get(i);
						for (int j = 0; j < products.size(); j++) {
							// Matches by equals on the record id turned into a String, so a match
							// needs getCartId to give an equal String.
							if (new StringBuilder(String.valueOf(dr.id))
									.toString().equals(
											products.get(j))) {
								dr.fields
										.put(
												"total_price",
												PriceUtil
														.multiply(
																((CartItem) username
																		.get(j))
																		.getBuyNumber(),
																((CartItem) username
																		.get(j))
																		.getTradePrice()));
								dr.fields
										.put(
												"quantity",
												((CartItem) username
														.get(j))
														.getBuyNumber());

								dr
										.save("shoppingcarts,shoppingcarts_"
												+ MyApp.getInstance()
														.getProfileId());
							}
						}
					}
					// Only a non-empty selection opens the order screen, with the chosen cart ids
					// passed as a string list extra. Otherwise a short toast is shown.
					if (products.size() > 0) {
						Bundle data = new Bundle();
						data.putString("demouser", "demouser");
						Intent intent = new Intent(this,
								Submitorder_MergeActivity.class);
						intent.putExtras(data);
						intent.putStringArrayListExtra(
								"shoppingcatrsid",
								(ArrayList<String>) products);
						startActivity(intent);
						return;
					}
					Toast.makeText(this, "购物车为空，不能结算",
							Toast.LENGTH_SHORT).show();
					return;
				}
				return;

			} else if (v.getId() == R.id.gotobuy) {
				// continue shopping
				finish();
				// finish is called first, so this screen closes as MainActivity starts.
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
				return;
			} else if (v.getId() == R.id.back_bt) {
				// Closes the screen without opening anything else.
				finish();
				return;

			} else if (v instanceof TextView) {
				// Quantity EditTexts also land here, because EditText is a TextView. Their digits
				// never contain the delete word, so only refreshTotals runs for them.
				List spkeys = new ArrayList();

				TextView t = (TextView) v;
				// Only delete labels contain this word. Any other TextView click falls through to
				// refreshTotals.
				if (((t.getText()) + "").indexOf("删除") != -1) {
					// Collect the selected items of all groups
					int groupCount = supplierGroups.size();
					// Checked items from every group are collected. The stored deletion below is
					// limited to the clicked supplier by the query on my.suppliername.
					for (int i = 0; i < groupCount; i++) {
						int key = ((Integer) ((List) supplierGroups.get(i))
								.get(4)).intValue();
						List keyList = (List) viewIdsByKey
								.get(Integer.valueOf(key));

						Iterator iterator = keyList.iterator();
						while (iterator.hasNext()) {
							ImageView imageView = (ImageView) findViewById(((Integer) iterator
									.next()).intValue());
							Object tag = imageView.getTag();
							if (tag instanceof CartItem) {
								CartItem item = (CartItem) tag;
								if (item.isChecked()) {
									spkeys.add(item.getCartId() + "");
								}
							}
						}
					}

					// The DeleteTag attached in showCart gives this group's layout, checkbox and
					// spacer ids.
					DeleteTag i = (DeleteTag) t.getTag();
					boolean bDeleted = false;
						try {
							// Any exception in the query or in saving is swallowed. bDeleted then
							// stays false and the views are left unchanged.
							List shoppingcarts = QueryBuilder
									.create("Content")
									.table(
											"shoppingcarts_"
													+ MyApp.getInstance()
															.getProfileId())
									.where("type", "eic", "shoppingcarts")
									.where("my.profileid", "=",
											MyApp.getInstance()
													.getProfileId())
									.where("my.suppliername", "=", i.getSupplierName())
									.where("my.deleted", "=", "0").list();
							if (shoppingcarts.size() > 0) {
								Iterator iterator = shoppingcarts
										.iterator();
								while (iterator.hasNext()) {
									Object element = iterator
											.next();
									if (element instanceof DataRecord) {
										DataRecord dr = (DataRecord) element;
											// Records are matched on their own id, the cart id of
											// a checked item, compared as strings.
											for(int i2 = 0;i2<spkeys.size();i2++){
												if (("" + dr.id)
														.equals(spkeys.get(i2))) {
													LogUtil.debug("=======" + spkeys
															.get(i2));
													dr.fields.put("deleted","1");
													dr.save("shoppingcarts,shoppingcarts_"+ MyApp.getInstance().getProfileId());
												}
										}

									}
								}
							}
							bDeleted = true;
						} catch (Exception e) {
						}
					// After a successful query, the checked items of the group are marked removed.
					// The group's spacer and layout are hidden only when no item is left.
					if (bDeleted) {
						List group = (List) viewIdsByKey
								.get(i.getSelectId());
						boolean bLeft = false;
						if (group != null) { // Mark the checked items of the group as removed
							Iterator iterator = group.iterator();
							while (iterator.hasNext()) {
								ImageView iv = (ImageView) findViewById(((Integer) iterator
										.next())
										.intValue());
								// A checked item becomes unchecked and removed through
								// setItemChecked, so refreshTotals no longer counts it. An
								// unchecked item that was not removed keeps the block visible.
								if (iv.getTag() instanceof CartItem && ((CartItem) iv.getTag()).isChecked()) {
									setItemChecked(iv,
											false, true);
								} else if (iv.getTag() instanceof CartItem && !((CartItem) iv.getTag()).isInvalid()) {
									bLeft = true;
								}
							}
						}
						// Hide the group views once no item is left
						findViewById(i.getLayoutId())
								.setVisibility(
										bLeft ? View.VISIBLE : View.GONE);
						findViewById(i.getSpacerId())
								.setVisibility(
										bLeft ? View.VISIBLE : View.GONE);

					}
				}
			} else {
				// Any other clicked view is taken to be an ImageView, either a supplier checkbox
				// or an item check image.
				ImageView im = (ImageView) v;
				int id = v.getId();
				List items = (List) viewIdsByKey.get(Integer
						.valueOf(id));
				// Only supplier checkbox ids are keys of viewIdsByKey, so a non-null list marks a
				// supplier checkbox.
				if (items != null) { // is the supplier
					ImageView imageview = (ImageView) findViewById(id);
					// The old tag decides the direction: "check" unchecks every item of the group,
					// anything else checks them.
					String image = imageview.getTag() + "";
					if ("check".equals(image)) {
						imageview.setTag("uncheck");
						imageview
								.setBackgroundResource(R.drawable.no);
					} else {
						imageview.setTag("check");
						imageview
								.setBackgroundResource(R.drawable.ok);
					}
					Iterator iterator = items.iterator();
					while (iterator.hasNext()) {
						ImageView item = (ImageView) findViewById(((Integer) iterator
								.next()).intValue());
						if (item.getTag() instanceof CartItem) {
							if ("check".equals(image)) {
								ShoppingCartActivity2.setItemChecked(item, false, false);
								item.setBackgroundResource(R.drawable.no);
							} else {
								ShoppingCartActivity2.setItemChecked(item, true, false);
								item.setBackgroundResource(R.drawable.ok);
							}
						}
					}
				} else {
					// An item check image flips its own CartItem. Removed items keep their state,
					// because setItemChecked ignores them.
					Object tag = v.getTag();
					if (tag instanceof CartItem) {
						if (((CartItem) tag).isChecked()) {
							ShoppingCartActivity2.setItemChecked(im, false, false);
							im
									.setBackgroundResource(R.drawable.no);
						} else {
							ShoppingCartActivity2.setItemChecked(im, true,
									false);
							im
									.setBackgroundResource(R.drawable.ok);
						}
					}
				}
			}
			// Recomputes the group totals and the cart totals after any state change above.
			refreshTotals();
		}

	}

	/**
	 * Sets the checked and removed state of the item shown by the image,
	 * unless the item is already removed.
	 */
	private static void setItemChecked(ImageView im, boolean bChecked,
			boolean bCascade) {
		// bCascade sets the invalid flag. Once an item is invalid its checked and invalid flags
		// never change again, so a removal made by the delete handler is permanent for that
		// CartItem.
		if (im.getTag() != null) {
			if (im.getTag() instanceof CartItem) {
				CartItem item = (CartItem) im.getTag();
				if (!item.isInvalid()) {
					item.setChecked(bChecked);
					item.setInvalid(bCascade);
				}
			}
		}
	}
	
	/*
	 * Recomputes the totals of each supplier and of the whole cart
	 */
	final void refreshTotals(){
	// Sums only checked items and applies the same postage rule as showCart. It then writes each
	// group's count and total and the cart totals. It needs supplierGroups filled and the group
	// views present, since findViewById on a missing id returns null.
	int spCount = supplierGroups.size();
	float price =0;
	int total = 0;
	for(int i=0;i<spCount;i++){
		List sp = (List) supplierGroups.get(i);
		// Indexes 4, 3 and 2 hold the checkbox, total and count view ids that showCart stored.
		int allKey = (Integer)sp.get(4);
		int spInfoKey = (Integer)sp.get(3); // supplier total price view
		int spTotalKey = (Integer)sp.get(2);
		float fee = 0;
		int spTotal = 0;
		float spTotalPrice = 0;
		// The list's first id is the supplier checkbox, whose string tag is skipped by the
		// CartItem check.
		List l = (List) viewIdsByKey.get(allKey);
		Iterator it = l.iterator();
		while(it.hasNext()){
			ImageView im = (ImageView)findViewById((Integer)it.next());
			Object o = im.getTag();
			if( o instanceof CartItem){
				CartItem c = (CartItem)o;
				// Unchecked items, including those removed by delete (which were unchecked at the
				// same time), add nothing to the totals.
				if(c.isChecked()){
					spTotal = spTotal + c.getBuyNumber();
					float priceSingle = PriceUtil.multiply(c.getBuyNumber(), c.getTradePrice()); // 计算商品总额
					// Type "1" keeps only the highest postage of the checked items. Other types
					// add postage × count. For example, checked type "1" items with postage 8 and
					// 12 give a fee of 12.
					if(c.getPostageType().equals("1")){
						fee = c.getPostage() > fee ? c.getPostage():fee;
						spTotalPrice = PriceUtil.add(spTotalPrice, priceSingle);
					}else{
						float postage = c.getPostage();
						spTotalPrice = PriceUtil.add(PriceUtil.multiply(c.getBuyNumber(), postage), priceSingle) + spTotalPrice;
					}
				}
			}
		}
			total = total + spTotal;
			// Each group adds its merged fee plus its item and per-item postage sums to the cart
			// total.
			price += PriceUtil.add(fee, spTotalPrice);
			TextView textView = (TextView)findViewById(spInfoKey);
			TextView spTotalInfoView = (TextView)findViewById(spTotalKey);
			textView.setText("合计："+"¥"+ PriceUtil.add(spTotalPrice, fee));
			spTotalInfoView.setText("共"+ spTotal +"件商品");

	}
	allPriceText.setText("合计："+"¥" + price);
	allNumberText.setText("共"+ total +"件商品");
	// Returns as soon as any item that has not been removed is found. Only when every item is
	// removed, or none exist, is the empty-cart message shown.
	Set keySet = viewIdsByKey.keySet();
	Iterator iterator = keySet.iterator();
	while(iterator.hasNext()){
		Integer id = (Integer) iterator.next();
		List itemIds = (List) viewIdsByKey.get(id);
		Iterator ids = itemIds.iterator();
		while(ids.hasNext()){
			ImageView im = (ImageView)findViewById((Integer)ids.next());
			if(im != null){
				if(im.getTag() instanceof CartItem)
				{	
					CartItem i = (CartItem)im.getTag();
					if(!i.isInvalid())
					{
						return;
					}
				}
			}
		}
	}
	// Replaces the totals just written with zero values.
	showEmptyCart();
}

	/*
	 * Show shopping cart is empty information
	 */
	final void showEmptyCart(){
		// Shows the empty-cart text and the continue-shopping link, and sets both totals to zero.
		// The supplier blocks themselves are not changed here.
		loadingText
		.setText("您的购物车还是空的，快去选购商品吧！");
		gotoBuyView.setVisibility(View.VISIBLE);
		loadingText
				.setVisibility(View.VISIBLE);
		allPriceText.setText("合计：" + "¥"
				+ "0.00");
		allNumberText.setText("共"
				+ 0 + "件商品");	
	}
	
	/*
	 * The back key opens the main page
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press (repeat count 0) opens MainActivity with FLAG_ACTIVITY_NEW_TASK and
		// consumes the key, so the default back handling, which would finish this activity, does
		// not run. Other keys go to the superclass.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Intent intent = new Intent();
			intent.setClass(ShoppingCartActivity2.this,
					MainActivity.class);
			intent
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			flag = true;
		}
		return (flag) ? flag : super.onKeyDown(keyCode, event);
	}

	/*
	 * Baidu statistics
	 */
	@Override
	public void onResume() {
		// Paired with StatService.onPause in onPause, so the statistics service sees when this
		// screen is in front.
		super.onResume();
		StatService.onResume(this);
	}

	/*
	 * Baidu statistics
	 */
	@Override
	public void onPause() {
		// Ends the statistics session that onResume started.
		super.onPause();
		StatService.onPause(this);
	}

	
}
