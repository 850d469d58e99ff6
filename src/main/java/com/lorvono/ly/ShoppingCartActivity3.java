/*
 * Shows the signed-in user's shopping cart, grouped by supplier. onStart starts a background
 * thread that runs loadCartData, unless cart data is already held. loadCartData fetches the cart
 * over HTTP, parses it into SupplierCart groups of CartProduct rows, and recalculates all totals.
 * Results reach the UI only through handler messages: 0 binds a CartAdapter and expands every
 * group, 1 shows an error text, 2 shows the empty-cart state, and 3 reports categories taken off
 * the shelf or deleted. The worker thread fills supplierCarts and productLists, and the main
 * thread reads them, with index i of both lists belonging to the same supplier.
 */
package com.lorvono.ly;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.adapter.CartAdapter;
import com.lorvono.bean.CartProduct;
import com.lorvono.bean.ProductActivityInfo;
import com.lorvono.bean.SupplierCart;
import com.lorvono.comm.DeviceUtil;
import com.lorvono.util.LogUtil;
import com.lorvono.util.MyApp;
import com.lorvono.util.PriceUtil;
import com.lorvono.widget.ToastUtil;
import com.lorvono.widget.extendlistview.PullableExpandableListView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.qlj.MD5Util;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Title  : ShoppingCartActivity3.java  
 * @Package com.lorvono.ly  
 * Description :购物车页面
 */
public class ShoppingCartActivity3 extends BaseActivity implements View.OnClickListener{
	PullableExpandableListView cartListView;
	private LinearLayout titleRightLayout;
	TextView  loadingView = null;
	TextView  gotoBuyView = null;
	CheckBox  selectAllBox = null;
	TextView  allPriceView = null;
	TextView  allNumberView = null;
	TextView  buyView = null;
	/**
	 * Grand totals across all suppliers, added to by the pricing loop in loadCartData.
	 */
	int totalQuantity;
	float totalPrice;
	CartAdapter adapter;
	ArrayList supplierCarts = new ArrayList(); // 产品数据集合
	/**
	 * One product list per supplier, appended in the same order as supplierCarts so both lists can
	 * be read together by index.
	 */
	ArrayList productLists = new ArrayList();
	int cartState = 0; // -1 表示购物车为空
	/**
	 * Set before the loader thread starts and cleared in its finally block, so onStart does not
	 * start a second load while one runs; volatile makes the worker's reset visible to the main
	 * thread.
	 */
	volatile boolean loadingCart = false;

	// 购物车为空时的显示
	private void showEmptyCart() {
		// Marks the cart as empty so that a tap on buy shows a toast, hides the list and shows the
		// link back to shopping with zeroed totals.
		cartState = -1;
		cartListView.setVisibility(View.GONE);
		gotoBuyView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.setText("您的购物车还是空的，快去选购商品吧！");
		allPriceView.setText("合计：¥0.00");
		allNumberView.setText("共0件商品");
	}

	@Override
	protected final void initViews() {
		setContentView(R.layout.cart3);
		super.setTitleBar("购物车");
		titleRightLayout = (LinearLayout)findViewById(R.id.title_right_btn);
		gotoBuyView = (TextView)findViewById(R.id.gotobuy);
		loadingView = (TextView)findViewById(R.id.loading);
		selectAllBox = (CheckBox)findViewById(R.id.select_all);
		buyView = (TextView)findViewById(R.id.buy);
		allPriceView = (TextView)findViewById(R.id.all_price);
		allNumberView = (TextView)findViewById(R.id.all_number);
		cartListView = (PullableExpandableListView)findViewById(R.id.content_view);
	}

	@Override
	protected final void initData() {
		titleRightLayout.setVisibility(View.GONE);
		gotoBuyView.setOnClickListener(this);
		buyView.setOnClickListener(this);
		// Removes the expand arrow; together with the group-click listener below, supplier groups
		// stay as the handler expanded them.
		cartListView.setGroupIndicator(null);
		cartListView.setOnGroupClickListener(new  OnGroupClickListener() {
			
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                // Consuming the click stops the list from collapsing a supplier group.
                return true;
            }
        });

		// The loading text is visible from the start; onStart hides it only when cart data is
		// already held.
		loadingView.setVisibility(View.VISIBLE);
	}
	
	// 加载购物车
	public final void loadCartData() {

		String cartUrl = "";
		String data = "";

		String profileId = MyApp.getInstance().getProfileId();

		String time_stamp = System.currentTimeMillis() + "";
		String device_id = DeviceUtil.getDeviceId(this);

		// Profile id, device id and current millis joined by underscores, e.g. profile 7, device
		// X1 and time 1000 give 7_X1_1000; the token is derived from exactly this string and sent
		// beside it.
		data = profileId + "_" + device_id + "_" + time_stamp;
		String token = MD5Util.signToken(data);

		cartUrl = MyApp.serverUrl + "/ttwz/api/shoppingcartapi.php?parameter="
				+ data + "&token=" + token;

		// A blocking request, which is why loadCartData must run off the main thread.
		String json1 = SuccessActivity.postForm(cartUrl);

		try {

			// org.json's get throws JSONException when the key is absent, so a reply without an
			// error field is caught and parsing carries on; a non-empty error value is shown as
			// text and ends the load.
			JSONObject jsonObject1 = new JSONObject(json1);
			if (jsonObject1.get("error") != null
					&& !"".equals(jsonObject1.get("error"))) {
				handler.obtainMessage(1, jsonObject1.get("error")).sendToTarget();
				return;
			}

		} catch (JSONException e2) {
			e2.printStackTrace();
		}

		// 有品类下架或被删除时发送提示
		try {
			// opt returns null for a missing key, so either field alone being non-empty posts
			// message 3; loading continues so the remaining products are still shown.
			JSONObject jsonObject2 = new JSONObject(json1);
			LogUtil.log(jsonObject2.opt("hitshelf") + " --------");
			if ((jsonObject2.opt("hitshelf") != null && !"".equals(jsonObject2
					.opt("hitshelf")))
					|| (jsonObject2.opt("deleted") != null && !""
							.equals(jsonObject2.opt("deleted")))) {
				handler.obtainMessage(3, jsonObject2).sendToTarget();
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		try {
			JSONObject jsonObject = new JSONObject(json1);
			// Any missing key or wrong type anywhere in the products tree falls to the catch
			// below, which replaces the cart with a failure message.
			JSONArray jsonArray = jsonObject.getJSONArray("products");
			for (int i = 0; i < jsonArray.length(); i++) {
				// 供应商数据初始化
				SupplierCart supplierCart = new SupplierCart();
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);

				supplierCart.setSupplierId(jsonObject2.getString("supplierid"));
				supplierCart.setSupplierName(jsonObject2.getString("suppliername"));
				supplierCart.setCartId(jsonObject2.getString("cartid"));

				// The server's supplier totals hold only until the pricing loop below overwrites
				// them with recalculated values.
				supplierCart.setTotalPrice(PriceUtil.parsePrice(jsonObject2.getString("total_price")));
				supplierCart.setTotalQuantity(jsonObject2.getInt("total_quantity"));

				JSONArray jsonArray2 = jsonObject2.getJSONArray("products");
				List products = new ArrayList();
				for (int j = 0; j < jsonArray2.length(); j++) {
					// 产品数据初始化
					CartProduct cartProduct = new CartProduct();

					JSONObject jsonObject3 = jsonArray2.getJSONObject(j);

					cartProduct.setCartId(jsonObject3.getString("cartid"));
					cartProduct.setProductId(jsonObject3.getString("productid"));
					cartProduct.setProductName(jsonObject3.getString("productname"));
					cartProduct.setThumbnail(jsonObject3.getString("thumbnail"));
					cartProduct.setQuantity(jsonObject3.getInt("quantity"));
					cartProduct.setShopPrice(PriceUtil
							.parsePrice(jsonObject3.getString("shop_price")));
					cartProduct.setMarketPrice(PriceUtil.parsePrice(jsonObject3
							.getString("market_price")));
					cartProduct.setTotalPrice(PriceUtil
							.parsePrice(jsonObject3.getString("total_price")));
					cartProduct.setPropertyId(jsonObject3.getString("property_id"));
					cartProduct.setPropertyDesc(jsonObject3.getString("propertydesc"));
					// 邮费
					cartProduct
							.setSupplierName(jsonObject3.getString("suppliername"));
					cartProduct.setSupplierId(jsonObject3.getString("supplierid"));
					cartProduct.setMergePostage(jsonObject3
							.getString("mergepostage"));
					cartProduct.setPostage(PriceUtil
							.parsePrice(jsonObject3.getString("postage")));
					cartProduct.setInventory(jsonObject3.getInt("inventory"));
					LogUtil.log(jsonObject3.get("activityinfo")+" ----------");

					// The server sends an empty array instead of an object when a product has no
					// activity; this string comparison detects that case and leaves activityInfo
					// null, which the pricing loop charges at shop price.
					if (!"[]".equals(jsonObject3.get("activityinfo") + "")) {
						JSONObject jsonObject4 = jsonObject3
								.getJSONObject("activityinfo");

						ProductActivityInfo activityInfo = new ProductActivityInfo();
						activityInfo.setActivityDesc(jsonObject4
								.getString("activitydesc"));
						activityInfo.setActivityType(jsonObject4
								.getString("activitytype"));
						activityInfo.setDescription(jsonObject4
								.getString("description"));
						activityInfo.setDiscount(PriceUtil.parsePrice(jsonObject4
								.getString("Discount")));
						cartProduct.setActivityInfo(activityInfo);
					}
					products.add(cartProduct);
				}
				supplierCart.setProducts(products);

				// 把供应商和它下面的数据加入到数据集里面
				supplierCarts.add(supplierCart);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			// Clearing drops the suppliers already added before the failing entry, so no
			// half-parsed cart is shown.
			supplierCarts.clear();
			handler.obtainMessage(1, "购物车数据加载失败，请稍后重试").sendToTarget();
			return;
		}

		// Second pass: each product adds its line price and postage both to the grand totalPrice
		// and to its supplier's own subtotal.
		for (int i = 0; i < supplierCarts.size(); i++) {
			List products = new ArrayList();
			products = ((SupplierCart) supplierCarts.get(i)).getProducts();

			// Highest merged postage counted so far for this supplier; starting at zero lets the
			// first positive merged postage be added.
			float postageTemp = 0.0f;
			float supplierTotalPrice = 0;// 每个供应商,营销优惠后合计价格
			int everyCounts = 0;
			for (int j = 0; j < ((SupplierCart) supplierCarts.get(i)).getProducts()
					.size(); j++) {

				// No activity, an empty type or type 1 is charged shop price times quantity; types
				// 0 and 3 take the discount branch below; any other type adds no line price here.
				if (((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts().get(j))
						.getActivityInfo() == null
						|| "".equals(((CartProduct) ((SupplierCart) supplierCarts.get(i))
								.getProducts().get(j)).getActivityInfo().getActivityType())
						|| "1".equals(((CartProduct) ((SupplierCart) supplierCarts.get(i))
								.getProducts().get(j)).getActivityInfo().getActivityType())) {
					totalPrice = PriceUtil.add(totalPrice, PriceUtil.multiply(((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts()
											.get(j)).getShopPrice(), ((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts().get(j))
											.getQuantity()));
					supplierTotalPrice = PriceUtil.add(supplierTotalPrice, PriceUtil.multiply(((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts().get(j))
											.getShopPrice(), ((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts().get(j)).getQuantity()));
				} else if ("0".equals(((CartProduct) ((SupplierCart) supplierCarts.get(i))
						.getProducts().get(j)).getActivityInfo().getActivityType())
						|| "3".equals(((CartProduct) ((SupplierCart) supplierCarts.get(i))
								.getProducts().get(j)).getActivityInfo().getActivityType())) { // 按折扣计价
					// The discount is in tenths of the price: shop price 100 with discount 8 gives
					// 100 x 0.1 x 8 = 80 each, so quantity 2 adds 160.
					float price = PriceUtil.multiply(((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts()
									.get(j)).getShopPrice(),PriceUtil.multiply(0.1f,Float.valueOf(((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts()
												.get(j)).getActivityInfo().getDiscount())));
					totalPrice = PriceUtil.add(totalPrice, PriceUtil.multiply(price,
							((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts().get(j)).getQuantity()));
					supplierTotalPrice = PriceUtil.add(supplierTotalPrice, PriceUtil.multiply(price,
									((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts().get(j)).getQuantity()));
				}
				

				// Products with zero postage skip both postage rules.
				if (((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts().get(j))
						.getPostage() !=0) { // 有邮费时,判断邮费合并与不合并
					// Flag 0 charges postage per unit (postage 5 with quantity 3 adds 15); flag 1
					// charges it once per supplier at the highest merged value seen, by swapping
					// out the smaller one already added.
					String mergePostage = ((CartProduct) ((SupplierCart) supplierCarts
							.get(i)).getProducts().get(j)).getMergePostage();    
					if ("0".equals(mergePostage)) { // 邮费不合并
						totalPrice = PriceUtil
								.add(totalPrice,PriceUtil.multiply(((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts()
											.get(j)).getPostage(),((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts().get(j))
											.getQuantity()));
						supplierTotalPrice = PriceUtil.add(
								supplierTotalPrice,PriceUtil.multiply(((CartProduct) ((SupplierCart) supplierCarts.get(i))
											.getProducts().get(j)).getPostage(),
											((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts()
													.get(j)).getQuantity()));
					} else if ("1".equals(mergePostage)
							&& ((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts().get(
									j)).getPostage() > postageTemp) { // 邮费合并,并且邮费价格大于前面价格
																		// ，此时，需要剔除前面一个邮费，加上后面的邮费
						totalPrice = PriceUtil.add(PriceUtil.subtract(totalPrice, postageTemp),
										((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts()
												.get(j)).getPostage());

						// Example: merged postages 5 then 8 add 5, then take off 5 and add 8,
						// leaving 8; a later 6 is not greater than 8 and adds nothing.
						supplierTotalPrice = PriceUtil.add(PriceUtil.subtract(supplierTotalPrice, postageTemp),
								((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts()
										.get(j)).getPostage());

						// The supplier records the postage it was charged and the index of the
						// product that carries it.
						postageTemp = ((CartProduct) ((SupplierCart) supplierCarts.get(i))
								.getProducts().get(j)).getPostage();
						((SupplierCart) supplierCarts.get(i))
								.setPostage(postageTemp);

						((SupplierCart) supplierCarts.get(i)).setPostageIndex(j);
					}
				}
				// Quantities count every unit, whatever its pricing or postage rule.
				totalQuantity = totalQuantity + ((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts().get(j)).getQuantity();
				everyCounts = everyCounts
						+ ((CartProduct) ((SupplierCart) supplierCarts.get(i)).getProducts().get(j))
								.getQuantity();
			}
			((SupplierCart) supplierCarts.get(i)).setTotalPrice(supplierTotalPrice);
			((SupplierCart) supplierCarts.get(i)).setTotalQuantity(everyCounts);
			
			// Added at the same position as its supplier, keeping productLists aligned with
			// supplierCarts by index.
			productLists.add(products);
		}

		// Message 2 shows the empty cart and 0 binds the list; neither case reads the text
		// payload.
		if (supplierCarts.size() <= 0) {
			handler.obtainMessage(2, "xxxxx").sendToTarget();
		} else {
			handler.obtainMessage(0, "xxxxx").sendToTarget();
		}
	}	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buy: // 结算
			// Only the empty cart is handled here; with items present, this method does nothing
			// for buy.
			if(cartState == -1){
				ToastUtil.show(this, "您的购物车还是空的，快去选购商品吧");
			}
			break;
		case R.id.gotobuy:
			// Finishes the cart before opening MainActivity, so this screen is no longer on the
			// back stack.
			finish();
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of Back finishes the activity; key repeats and other keys fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call so the statistics service sees each visible period of this
		// page.
		StatService.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Data from an earlier start is rebound directly without a new request; a fresh load
		// starts only when none is already running.
		if(supplierCarts.size()>0 && productLists.size()>0){
			loadingView.setVisibility(View.GONE);
			adapter = new CartAdapter(this,supplierCarts, productLists, handler);
			cartListView.setAdapter(adapter);
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				cartListView.expandGroup(i);
			};
		}else if(!loadingCart){
			loadingCart = true;
			// The finally resets the flag even if loadCartData throws, so a later onStart can
			// retry.
			new Thread() {

				@Override
				public void run() {
					try {
						loadCartData();
					} finally {
						loadingCart = false;
					}
				}

			}.start();
		}
	}
	
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views for messages sent from the loader thread.
	 */
	Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{ 
				case 0 :
					// Builds a new adapter over the loaded lists and expands every supplier group,
					// because consumed group clicks could not open them.
					adapter = new CartAdapter(ShoppingCartActivity3.this,supplierCarts, productLists, handler);
					cartListView.setAdapter(adapter);
					for (int i = 0; i < adapter.getGroupCount(); i++) {
						cartListView.expandGroup(i);
					};
					break;
				case 1 :
					// Shows the server's error text or the parse-failure text in place of the
					// loading message.
					loadingView.setText(String.valueOf(msg.obj));
					break;
				case 2 :
					showEmptyCart();
					break;
				case 3 :
					// Hides the shopping link and builds a notice naming the off-shelf category,
					// the deleted category, or both on two lines.
					gotoBuyView.setVisibility(View.GONE);
					String msgTemp1 = "";
					String msgTemp2 = "";
					JSONObject jsonObject = (JSONObject)msg.obj;
					try
					{
						 if ((jsonObject.opt("hitshelf")!=null&&!"".equals(jsonObject.opt("hitshelf"))) && (jsonObject.opt("deleted")!=null&&!"".equals(jsonObject.opt("deleted"))))
	                    {
	                        msgTemp1 = "为确保商品品质，品类'"+jsonObject.getString("hitshelf")+"'已下架，";
	                        msgTemp2 = "品类'"+jsonObject.getString("deleted")+"'在后台被删除，不能购买，";
	                        loadingView.setText(msgTemp1 + "\n" + msgTemp2);
	                        break;
	                    }
	                    else if (jsonObject.opt("hitshelf")!=null&&!"".equals(jsonObject.opt("hitshelf")))
	                    {
	                        msgTemp1 = "为确保商品品质，品类'"+jsonObject.getString("hitshelf")+"'已下架，";
	                        loadingView.setText(msgTemp1);
	                        break;
	                    }
	                    else if (jsonObject.opt("deleted")!=null&&!"".equals(jsonObject.opt("deleted")))
	                    {
	                        msgTemp2 = "品类'"+jsonObject.getString("deleted")+"'在后台被删除，不能购买，";
	                        loadingView.setText(msgTemp2);
	                        break;
	                    }
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					break;
				default :
					break;
			};
		}
		
	};
}
