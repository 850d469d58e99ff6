/*
 * Shows the signed-in profile's shopping cart as an expandable list grouped by supplier, with item
 * count and price totals. onCreate first calls loadCart, which checks each undeleted cart record
 * against its product and inventory records and saves any corrections. It then re-queries the
 * remaining records to sum the totals and collect distinct supplier names. buildGroups turns those
 * names into groups of cart items, all starting checked. The adapter's check callbacks keep
 * GroupCheckState and ChildCheckState in step by applying each change to both.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.entity.cart.ChildCheckState;
import com.lorvono.entity.cart.ChildItem;
import com.lorvono.entity.cart.GroupCheckState;
import com.lorvono.entity.cart.GroupItem;
import com.lorvono.entity.cart.OnCheckChangeListener;
import com.lorvono.entity.cart.OnSelectionChangeListener;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.PriceUtil;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends Activity implements
		OnCheckChangeListener, OnSelectionChangeListener {

	/**
	 * Scratch values that loadCart overwrites for each cart record; a value never carries meaning
	 * from one record to the next.
	 */
	private int quantity;
	private float unitPrice;
	private String propertyId;
	private int stock;
	private FrameLayout titleLayout;
	private LinearLayout emptyLayout;
	private LinearLayout shoppingsLayout;
	private TextView gotoHomeView;
	TextView totalPriceView;
	TextView quantityView;// 商品数目
	CheckBox selectAllBox;// 全选按钮
	private Button buyButton;// 购买按钮
	/**
	 * The unmarked fields are package-private, so same-package helpers such as the listeners built
	 * in onCreate with this activity can reach them.
	 */
	CartListAdapter cartAdapter;
	private ExpandableListView expandableList;// 可扩展列表
	/**
	 * One GroupItem per distinct supplier, in supplierNames order; stays null when the cart is
	 * empty.
	 */
	List groupList;
	GroupCheckState groupCheckState = new GroupCheckState();
	ChildCheckState childCheckState = new ChildCheckState();
	/**
	 * Gets one name per cart record in onCreate and is then deduplicated in place, so group order
	 * follows each supplier's first appearance.
	 */
	private List supplierNames = new ArrayList();
	private int itemCount = 0;
	/**
	 * Sums over every undeleted record after loadCart has clamped quantities and refreshed prices.
	 */
	float totalPrice = 0;
	int totalQuantity = 0;
	/**
	 * Both lists start with the same cart record ids, one per undeleted record.
	 */
	List itemIds = new ArrayList();
	List selectedIds = new ArrayList();

	/**
	 * Runs one query per supplier name for this profile's undeleted cart rows, so N suppliers cost
	 * N queries. Every group and child starts checked, which matches the select-all box being
	 * checked in onCreate.
	 */
	private List buildGroups() {
		List<GroupItem> groupList = new ArrayList<GroupItem>();
		// The loop counts from 1, so each lookup uses i - 1 as the list index.
		for (int i = 1; i <= supplierNames.size(); i++) {
			GroupItem groupItem = new GroupItem();
			groupItem.setName((String) supplierNames.get((i - 1)));
			groupItem.setChecked(true);

			List<ChildItem> childList = new ArrayList<ChildItem>();

			List cartRecord = QueryBuilder
					.of("Content")
					.from("shoppingcarts_" + MyApp.getInstance().getProfileId())
					.where("type", "eic", "shoppingcarts")
					.where("my.profileid", "=", MyApp.getInstance().getProfileId())
					.where("my.deleted", "=", "0")
					.where("my.suppliername", "=", (String) supplierNames.get(i - 1)).list();
			// A supplier with no matching rows still gets a group, with an empty child list.
			if (cartRecord.size() > 0) {
				for (Object record : cartRecord) {
					if (record instanceof DataRecord) {
						DataRecord DataRecord = (DataRecord) record;

						ChildItem childItem = new ChildItem();
						childItem.setChecked(true);
						childItem.setThumbnail(DataRecord.values.get("productthumbnail").toString());
						childItem.setName("商品：" + DataRecord.values.get("productname").toString());
						childItem.setQuantity("数量：" + DataRecord.values.get("quantity").toString());
						childItem.setProperty("属性：" + DataRecord.values.get("propertydesc").toString());
						childItem.setPrice("微逛价：¥"
										+ DataRecord.values.get("shop_price").toString());
						childItem.setMarketPrice(DataRecord.values.get("market_price").toString());
						// The child id is the cart record id, the same string stored in itemIds
						// and selectedIds.
						childItem.setId(DataRecord.id.toString());

						childList.add(childItem);
					}

				}

			}

			groupItem.setChildren(childList);
			groupList.add(groupItem);
		}
		return groupList;
	}

	/**
	 * Rewrites cart records in storage rather than in memory. It must run before the cart query in
	 * onCreate, so removed or corrected rows are reflected in the totals and the list.
	 */
	private void loadCart() {

		List shoppingcartRecord = QueryBuilder
				.of("Content")
				.from("shoppingcarts_" + MyApp.getInstance().getProfileId())
				.where("type", "eic", "shoppingcarts")
				.where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.where("my.deleted", "=", "0").list();

		if (shoppingcartRecord.size() > 0) {// 检查购物车有无商品

			for (Object record : shoppingcartRecord) {
				if (record instanceof DataRecord) {
					DataRecord DataRecord = (DataRecord) record;

					// Reloads the product to see whether it has been deleted or taken off the
					// shelf.
					DataRecord product = DataRecord.load(
							DataRecord.values.get("productid").toString(),
							"products", 4);// 检查该商品是否下线或者删除
					// A record is kept only while the product's deleted flag is "0" and hitshelf
					// is "on"; otherwise the else branch sets the cart row's deleted flag to "1",
					// and every later query filters that row out.
					if ((product.values.get("deleted").toString().equals("0"))
							&& (product.values.get("hitshelf").toString()
									.equals("on"))) {
						quantity = Integer.parseInt(DataRecord.values
								.get("quantity").toString());
						unitPrice = PriceUtil.parse(DataRecord.values
								.get("shop_price").toString());
						propertyId = DataRecord.values.get(
								"product_property_id").toString();

						// A property id that is empty or "0" means no variant, so stock is looked
						// up by product alone in the else branch; otherwise it is looked up by
						// product and property.
						if (!DataRecord.values.get("product_property_id")
								.toString().equals("")
								&& !DataRecord.values
										.get("product_property_id").toString()
										.equals("0")) {// 检查该商品是否有属性
							List inventoryRecord = QueryBuilder
									.of("Content").from("inventorys")
									.where("type", "eic", "inventorys")
									.where("my.products", "=",
											DataRecord.values.get("productid")
													.toString())
									.where("my.propertytypeid", "=", propertyId)
									.limit(1).list();// 取得该商品的一个规格
							// When no inventory row exists, the cart row is soft-deleted the same
							// way as an off-shelf product.
							if (inventoryRecord.size() == 0) {
								DataRecord.values.put("deleted", "1");
								DataRecord.save("shoppingcarts,shoppingcarts_"
										+ MyApp.getInstance().getProfileId());
							} else {
								for (Object item : inventoryRecord) {
									if (item instanceof DataRecord) {
										DataRecord inventory = (DataRecord) item;
										// 取得库存
										stock = Integer.parseInt(inventory.values
												.get("inventory").toString());
										// Stock of zero or less also soft-deletes the row.
										if (stock <= 0) {
											DataRecord.values.put("deleted", "1");
											DataRecord
													.save("shoppingcarts,shoppingcarts_"
															+ MyApp.getInstance()
																	.getProfileId());
										} else {
											// Clamps to stock; for example quantity 5 with stock 3
											// becomes quantity 3, shop_price takes the property's
											// current "shop" value, and total_price becomes 3
											// times that price before saving.
											if (stock < quantity) {
												quantity = stock;
												DataRecord productProperty = DataRecord
														.load(propertyId,
																"product_property",
																4);
												DataRecord.values
														.put("shop_price",
																productProperty.values
																		.get("shop")
																		.toString());
												DataRecord.values
														.put("total_price",
																PriceUtil
																		.multiply(
																				quantity,
																				PriceUtil
																						.parse(productProperty.values
																								.get(
																										"shop")
																								.toString())));
												DataRecord.values.put("quantity",
														stock + "");
												DataRecord
														.save("shoppingcarts,shoppingcarts_"
																+ MyApp.getInstance()
																		.getProfileId());
											} else {
												DataRecord productProperty = DataRecord
														.load(propertyId,
																"product_property",
																4);
												// With enough stock, the row is rewritten only when
												// the stored price differs from the property's
												// current price, and the total uses the unchanged
												// quantity.
												if (unitPrice != PriceUtil.parse(productProperty.values.get(
																"shop").toString())) {
													DataRecord.values.put(
															"shop_price",
															productProperty.values
																	.get("shop")
																	.toString());
													DataRecord
															.values.put(
																	"total_price",
																	PriceUtil
																			.multiply(quantity,
																					PriceUtil
																							.parse(productProperty.values
																									.get("shop")
																									.toString())));
													DataRecord.save("shoppingcarts,shoppingcarts_"+MyApp.getInstance().getProfileId());
												}
											}

										}

									}

								}
							}
						} else {// 如果该商品没有属性
							// Same checks as the variant branch, but the current price comes from
							// the product's own shop_price instead of a property record.
							List inventoryRecord = QueryBuilder
									.of("Content").from("inventorys").
									where("type", "eic", "inventorys")
									.where("my.products", "=",
											DataRecord.values.get("productid")
													.toString()).limit(1).list();// 取得该商品的一个规格
							if (inventoryRecord.size() == 0) {
								DataRecord.values.put("deleted", "1");
								DataRecord.save("shoppingcarts,shoppingcarts_"+MyApp.getInstance().getProfileId());
							} else {
								for (Object item : inventoryRecord) {	
									if (item instanceof DataRecord) {
										DataRecord inventory = (DataRecord) item;								
										
										stock = Integer.parseInt(inventory.values.get("inventory").toString());
										if (stock <= 0) {
											DataRecord.values.put("deleted","1");
											DataRecord.save("shoppingcarts,shoppingcarts_"+ MyApp.getInstance().getProfileId());
										} else {									
											if (stock < quantity) {
												quantity = stock;
												DataRecord.values.put("shop_price",product.values.get("shop_price").toString());
												DataRecord.values.put("total_price",PriceUtil.multiply(quantity,PriceUtil.parse(product.values.get("shop_price").toString())));
												DataRecord.values.put("quantity", stock);
												DataRecord.save("shoppingcarts,shoppingcarts_"+ MyApp.getInstance().getProfileId());
											} else {											
												if (unitPrice != PriceUtil.parse(product.values.get("shop_price").toString())) {
													DataRecord.values.put("shop_price", PriceUtil.parse(product.values.get("shop_price").toString()));
													DataRecord.values.put("total_price",PriceUtil.multiply(quantity, PriceUtil.parse(product.values.get("shop_price").toString())));
													DataRecord.save("shoppingcarts,shoppingcarts_"+ MyApp.getInstance().getProfileId());
												}
											}
										}
									}	
								}
							}
						}
					} else {
						// Off-shelf or deleted product: soft-delete the cart row.
						DataRecord.values.put("deleted", "1");
						DataRecord.save("shoppingcarts,shoppingcarts_"+ MyApp.getInstance().getProfileId());
					}
				}
			}
		}

	}

	/**
	 * Each callback passes the same positions to both state objects, so group and child selections
	 * never diverge.
	 */
	@Override
	public final void setGroupChecked(int groupPosition) {
		
		groupCheckState.checkGroup(groupPosition);
		childCheckState.checkGroup(groupPosition);
	}

	@Override
	public final void setChildChecked(int groupPosition, int childPosition) {
		
		groupCheckState.checkChild(groupPosition, childPosition);
		childCheckState.checkChild(groupPosition, childPosition);
	}

	@Override
	public final void setGroupUnchecked(int groupPosition) {
		
		groupCheckState.uncheckGroup(groupPosition);
		childCheckState.uncheckGroup(groupPosition);
	}

	@Override
	public final void setChildUnchecked(int groupPosition, int childPosition) {	
		
		groupCheckState.uncheckChild(groupPosition, childPosition);
		childCheckState.uncheckChild(groupPosition, childPosition);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_shoppingcart);

		// Without a network connection, the error screen is started with a message and
		// clear-top/new-task flags; the rest of onCreate still runs.
		if (!NetworkUtil.isAvailable(getApplicationContext())) {
			
			Bundle bundle = new Bundle();
			
			Intent intent_networkerror = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent_networkerror.setClass(ShoppingCartActivity.this,
					NetWorkErrorActivity.class);
			intent_networkerror.putExtras(bundle);// 传递参数到错误页面
			intent_networkerror.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent_networkerror);
		}

		titleLayout = (FrameLayout) findViewById(R.id.shoppingcart_title);
		emptyLayout = (LinearLayout) findViewById(R.id.kong);
		shoppingsLayout = (LinearLayout) findViewById(R.id.shoppings);
		gotoHomeView = (TextView) findViewById(R.id.gotohome);
		totalPriceView = (TextView) findViewById(R.id.shoppingcart_heji);
		quantityView = (TextView) findViewById(R.id.shoppingcart_shuliang);
		buyButton = (Button) findViewById(R.id.buybt);
		expandableList = (ExpandableListView) findViewById(R.id.shoppingcart);
		selectAllBox = (CheckBox) findViewById(R.id.shoppingcart_quanxuan);

		// Runs before the query below, so the totals use the clamped quantities and refreshed
		// prices.
		loadCart();

		List shoppingcartRecord = QueryBuilder
				.of("Content")
				.from("shoppingcarts_" + MyApp.getInstance().getProfileId())
				.where("type", "eic", "shoppingcarts")
				.where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.where("my.deleted", "=", "0").list();

		if (shoppingcartRecord.size() > 0) {// 显示可扩展列表
			// 初始化数据

			for (Object record : shoppingcartRecord) {

				if (record instanceof DataRecord) {

					DataRecord DataRecord = (DataRecord) record;

					this.supplierNames.add(DataRecord.values.get("suppliername")
							.toString());
					itemIds.add(DataRecord.id.toString());
					selectedIds.add(DataRecord.id.toString());
					totalQuantity += Integer.parseInt(DataRecord.values
							.get("quantity").toString());

					// Line totals go through PriceUtil; for example quantity 2 at shop_price "9.5"
					// adds 19.0 to totalPrice.
					int quantity0 = Integer.parseInt(DataRecord.values
							.get("quantity").toString());
					float price0 = PriceUtil.parse(DataRecord.values
							.get("shop_price").toString());
					totalPrice = PriceUtil.add(totalPrice,
							PriceUtil.multiply(quantity0, price0));
				}

			}
			// Snapshot of the whole-cart totals, handed to the select-all listener.
			int tempTotalQuantity = totalQuantity;
			float tempTotalPrice = totalPrice;
			// Removes later duplicates by scanning from the end, so removals never shift indexes
			// still to be checked; for example [A, B, A] loses index 2 and becomes [A, B].
			for (int i = 0; i < this.supplierNames.size() - 1; i++) {
				for (int j = this.supplierNames.size() - 1; j > i; j--) {
					if (this.supplierNames.get(j).equals(
							this.supplierNames.get(i))) {
						this.supplierNames.remove(j);
					}
				}
			}

			quantityView.setText("共计" + totalQuantity + "件商品");
			totalPriceView.setText("合计：¥" + totalPrice);
			selectAllBox.setChecked(true);

			// 初始化购物车商品选择数据

			groupCheckState.clear();
			childCheckState.clear();

			// 初始化可扩展列表数据

			this.groupList = buildGroups();
			groupCheckState.setGroups(this.groupList);
			cartAdapter = new CartListAdapter(this, this);
			expandableList.setAdapter(cartAdapter);

			// Every group starts expanded; the null guard keeps the loop bound at zero if no list
			// was built.
			for (int i = 0; i < (groupList == null ? 0 : groupList.size()); i++) {
				expandableList.expandGroup(i); // 初始化展开
			}

			// A null indicator removes the list's default expand arrow.
			expandableList.setGroupIndicator(null);
			expandableList.setOnGroupClickListener(new GroupClickListener(this));

			// 全选
			selectAllBox.setOnClickListener(new SelectAllClickListener(this,tempTotalQuantity, tempTotalPrice));

			shoppingsLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);

		} else {
			// Empty cart: only the empty-state layout with its browse link is shown.
			emptyLayout.setVisibility(View.VISIBLE);
			shoppingsLayout.setVisibility(View.GONE);
			// 去逛一逛
			gotoHomeView.setOnClickListener(new GoHomeClickListener(this));

		}

		// The title and buy listeners are attached in both branches, whether or not the cart is
		// empty.
		titleLayout.setOnClickListener(new TitleClickListener(this));

		// 购买按钮
		buyButton.setOnClickListener(new BuyClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// StatService page tracking needs onPause paired with the onResume call below.
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

}
