/*
 * Builds the order-confirmation screen for cart rows that may come from several suppliers.
 * onCreate binds the views, sets the invoice radios from the static invoiceMode, registers
 * listeners and starts a LoadDataThread. loadOrderInfo resolves the invoice title and type and the
 * delivery address, storing province, city and district on the activity. It then calls
 * loadCartData, which needs that province for the postage step. loadCartData queries the cart,
 * product and supplier records, groups OrderItems by supplier id, sums quantity and price, adds
 * postage and posts message 1 to the handler; message 6 is posted earlier when no selected address
 * exists.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.bean.OrderItem;
import com.lorvono.bean.PostageBean;
import com.lorvono.common.Global;
import com.lorvono.data.DataRecord;
import com.lorvono.data.Query;
import com.lorvono.util.LogUtil;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.PostageUtil;
import com.lorvono.util.PriceUtil;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.MyListView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Submitorder_MergeActivity extends Activity{
	
	private TextView focusText;
	private FrameLayout titleLayout;
	/**
	 * 确认订单栏
	 */
	RelativeLayout confirmLayout;
	private RelativeLayout addressLayout;
	RelativeLayout invoiceLayout;
	RelativeLayout detailLayout;
	/**
	 * 收货人姓名，电话，地址
	 */
	TextView recipientNameText;
	TextView recipientPhoneText;
	TextView recipientAddressText;
	/**
	 * 提示，发票内容
	 */
	TextView tipText;
	TextView invoiceContentText;
	RadioButton realNameRadio, anonymousRadio, noInvoiceRadio;
	/**
	 * 确认订单
	 */
	private Button confirmButton;
	/**
	 * 商品所有金额
	 */
	Button totalButton;
	/**
	 * 商品清单列表
	 */
	MyListView itemListView;

	/**
	 * Static, so the chosen mode is shared by every instance and survives the activity being
	 * recreated; onCreate maps "0", "1" and "2" to a checked radio, and any other value leaves the
	 * radios as the layout sets them.
	 */
	static String invoiceMode = "0";
	String receiptTitle;
	/**
	 * Stays "无" unless loadOrderInfo finds the invoice record with fapiao "1" or "2".
	 */
	String invoiceTitle = "无";
	/**
	 * 发票类型 个人 单位
	 */
	String invoiceType = "0";
	/**
	 * Comes from the intent extra "shoppingcatrsid", or from MyApp when that extra is absent.
	 */
	List cartIds;
	String orderNote;

	/**
	 * Set true once loadOrderInfo resolves an address record, false when no selected address
	 * exists.
	 */
	boolean hasAddress = false;
	/**
	 * Both totals are added onto their current values by loadCartData, starting from these initial
	 * zeros.
	 */
	int totalQuantity = 0;
	float totalPrice = 0;
	/**
	 * Gets one entry per cart row in loadCartData, then duplicates are removed so each supplier id
	 * appears once, in first-seen order.
	 */
	List supplierIds = new ArrayList();
	/**
	 * Maps a supplier id string to the List of OrderItems from that supplier's cart rows.
	 */
	Map itemsBySupplier = new HashMap();
	Bundle extras = null;
	private List supplierRecords = null;
	public boolean loaded = false;
	DataRecord addressRecord;
	/**
	 * 省，市，区县
	 */
	String province,city,district,supplierId;
	/**
	 * Receives message 1 when the cart data is ready and message 6 when no selected delivery
	 * address is found.
	 */
	Handler handler = new OrderHandler(this);

	// 获得购物车数据
	final void loadCartData() {
		// Reads the chosen cart rows from this profile's own shopping-cart table.
		List cartRecords = DataRecord.queryByIds(cartIds, "shoppingcarts_" + MyApp.getInstance().getProfileId(), 4);

		// Product ids and supplier ids in cart order; the + "" makes a missing field the string
		// "null".
		List ids1 = new ArrayList();
		List ids2 = new ArrayList();
		for (Object obj : cartRecords) {
			DataRecord rd = (DataRecord) obj;
			ids1.add(rd.fields.get("productid") + "");
			ids2.add(rd.fields.get("suppliers") + "");
			LogUtil.info("productid=" + rd.fields.get("productid") + " suppliers="
					+ rd.fields.get("suppliers"));
		}
		List productRecords = DataRecord.queryByIds(ids1, "products", 4);
		supplierRecords = DataRecord.queryByIds(ids2, "suppliers", 4);
		LogUtil.debug("==22---->>");
		// One PostageBean per cart row, used after the loop to work out postage.
		List postages = new ArrayList();

		for (Object obj1 : cartRecords) {
			DataRecord rd1 = (DataRecord) obj1;
			// Running sum of every row's total_price before any postage is added.
			totalPrice = PriceUtil.add(PriceUtil.parse(rd1.fields.get("total_price")
					+ ""), totalPrice);
			LogUtil.info(rd1.fields.get("total_price") + "");
			OrderItem item = new OrderItem();
			// A fresh list per row, but it is only stored when this row's supplier has not been
			// seen yet.
			List itemList = new ArrayList();
			item.propertyDesc = rd1.fields.get("propertydesc") + "";
			item.quantity = rd1.fields.get("quantity") + "";
			totalQuantity = totalQuantity
					+ Integer.parseInt(rd1.fields.get("quantity") + "");
			item.totalPrice = rd1.fields.get("total_price") + "";
			item.productName = rd1.fields.get("productname") + "";
			item.productThumbnail = rd1.fields.get("productthumbnail") + "";
			item.supplierName = rd1.fields.get("suppliername")+"";
			PostageBean postageBean = new PostageBean();
			// Linear search for the product of this cart row; if none matches, the item's postage
			// fields and the bean's postage, merge flag and quantity stay unset.
			for (Object obj2 : productRecords) {
				DataRecord rd2 = (DataRecord) obj2;
				if (rd2.id.equals(rd1.fields.get("productid") + "") == false) {
					continue;
				}
				String mergePostage = rd2.fields.get("mergepostage") + "";
				item.postage = rd2.fields.get("postage") + "";
				item.mergePostage = mergePostage;
				LogUtil.info("products"+rd2.fields.get("postage") + "/"
						+ rd2.fields.get("mergepostage"));
				postageBean.setPostage(PriceUtil.parse(rd2.fields.get("postage") + ""));
				postageBean.setMergePostage(Integer.parseInt(mergePostage));
				postageBean.setQuantity(Integer.parseInt(rd1.fields.get("quantity") + ""));
				break;
			}
			// The field is overwritten on each row, so after the loop it holds the last row's
			// supplier.
			supplierId = rd1.fields.get("suppliers")+"";
			// The supplier's province is given to the PostageBean so postage can be compared with
			// the delivery province.
			for(Object obj3:supplierRecords){
				DataRecord rd3 = (DataRecord)obj3;
				if(supplierId.equals(rd3.id)){
					item.province = rd3.fields.get("province")+"";
					postageBean.setProvince(item.province);
					break;
				}
			}
			
			LogUtil.debug("==333---->>"+supplierId);
			postageBean.setTotalPrice(PriceUtil.parse(rd1.fields.get("total_price")+""));
			LogUtil.info("suppliers=" + supplierId +"邮费=  "+PriceUtil.parse(rd1.fields.get("total_price")+""));
			postageBean.setSupplierId(supplierId);
			postages.add(postageBean);
			this.supplierIds.add(supplierId);
			// The first row of a supplier creates its list; later rows append to the same list.
			if (itemsBySupplier.get(rd1.fields.get("suppliers").toString()) == null) {
				itemList.add(item);
				itemsBySupplier
						.put(rd1.fields.get("suppliers").toString(), itemList);
			} else {
				((List) itemsBySupplier.get(rd1.fields.get("suppliers").toString()))
						.add(item);
			}
		}

		// Removes later duplicates by scanning from the end down to i+1, so removals never shift
		// indexes still to be checked; e.g. [A,B,A,C,B] becomes [A,B,C,B] at i=0 and [A,B,C] at
		// i=1.
		for (int i = 0; i < supplierIds.size() - 1; i++) {
			for (int j = supplierIds.size() - 1; j > i; j--) {
				if (((String) supplierIds.get(j)).equals(supplierIds.get(i))) {
					supplierIds.remove(j);
				}
			}
		}

		LogUtil.debug("==44---->>");
		float shu, max;
		// The postage figures are computed from every row's PostageBean; inProvince is given the
		// delivery province set by loadOrderInfo, which is null when no address was found.
		shu = PostageUtil.average(postages);
		max = PostageUtil.max(postages);
		LogUtil.debug("==55---->>"+shu+"/"+max);
		float pouch = PostageUtil.inProvince(postages, province);
		// The postage is added to the cart sum built up in the loop above: max + average + the
		// in-province amount, e.g. 100 + 10 + 5 + 0 = 115.
		totalPrice = PriceUtil.add(PriceUtil.add(PriceUtil.add(max, shu),pouch), totalPrice);
		// Sent only after totals, groups and supplierIds are complete, so the handler sees
		// finished data.
		handler.obtainMessage(1, null).sendToTarget();
	}

	/**
	 * 读取发票和收货地址信息，然后加载购物车数据
	 */
	static void loadOrderInfo(Submitorder_MergeActivity activity) {
		// An invoice id passed in the extras is remembered in Global.invoiceId; when absent, the
		// last remembered id is reused.
		String invoiceId = activity.extras.getString("fapiaoid");
		if (invoiceId != null) {
			Global.invoiceId = invoiceId;
		} else {
			invoiceId = Global.invoiceId;
		}
		if (invoiceId != null) {
			for (Object obj : Query.select("SimpleContent").from("fapiao_" + MyApp.getInstance().getProfileId())
					.where("type", "eic", "fapiao")
					.where("my.profileid", "=", MyApp.getInstance().getProfileId())
					.where("id", "=", invoiceId).list()) {
				if (obj instanceof DataRecord) {
					DataRecord rd = (DataRecord) obj;
					// Only the chosen invoice record is scanned, so it sets the title and
					// type.
					if (rd.fields.get("fapiao").toString().equals("1")) {
						activity.invoiceTitle = "" + rd.fields.get("fullnameofunit");
						activity.invoiceType = "1";
						continue;
					}
					if (rd.fields.get("fapiao").toString().equals("2")) {
						activity.invoiceTitle = "" + rd.fields.get("fullnameofuser");
						activity.invoiceType = "2";
					}
				}
			}
		}
		String addressId = activity.extras.getString("deliveraddressid");
		if (addressId != null) {
			// 取消其他已选中的收货地址
			for (Object obj : Query.select("SimpleContent").from("deliveraddress_" + MyApp.getInstance().getProfileId())
					.where("type", "eic", "deliveraddress")
					.where("my.profileid", "=", MyApp.getInstance().getProfileId())
					.where("my.selected", "=", "1")
					.where("id", "!=", addressId).list()) {
				if (obj instanceof DataRecord) {
					DataRecord rd = (DataRecord) obj;
					rd.fields.put("selected", "0");
					// Saving selected "0" makes later lookups of the selected address skip these
					// records.
					rd.save("deliveraddress,deliveraddress_" + MyApp.getInstance().getProfileId());
				}
			}
			// The address passed in is loaded and its province and city read; a missing district
			// becomes "" rather than "null".
			activity.addressRecord = DataRecord.queryById(addressId, "deliveraddress_" + MyApp.getInstance().getProfileId(), 3);
			activity.hasAddress = true;
			activity.province = "" + activity.addressRecord.fields.get("province");
			activity.city = "" + activity.addressRecord.fields.get("city");
			if (activity.addressRecord.fields.get("district") != null) {
				activity.district = "" + activity.addressRecord.fields.get("district");
			} else {
				activity.district = "";
			}
			LogUtil.debug("start-》》找出地址1111..." + activity.province);
		} else {
			// With no address id given, falls back to this profile's selected addresses, newest
			// published first.
			List addressRecords = Query.select("SimpleContent").from("deliveraddress_" + MyApp.getInstance().getProfileId())
					.where("type", "eic", "deliveraddress")
					.where("my.profileid", "=", MyApp.getInstance().getProfileId())
					.where("my.selected", "=", "1")
					.orderBy("published", "@D").list();
			if (addressRecords.size() > 0) {
				// The list is newest first, so the first selected record in the ordered list
				// is used.
				for (Object obj : addressRecords) {
					if (obj instanceof DataRecord) {
						activity.addressRecord = (DataRecord) obj;
						activity.province = "" + activity.addressRecord.fields.get("province");
						activity.city = activity.addressRecord.fields.get("city").toString();
						if (activity.addressRecord.fields.get("district") != null) {
							activity.district = "" + activity.addressRecord.fields.get("district");
						} else {
							activity.district = "";
						}
						LogUtil.debug("start-》》找出地址222..." + activity.province);
						break;
					}
				}
				activity.hasAddress = true;
			} else {
				// Message 6 is posted and hasAddress cleared, but loadCartData still runs
				// afterwards with province left unset.
				activity.handler.obtainMessage(6, null).sendToTarget();
				activity.hasAddress = false;
			}
		}
		// Runs last so province is already known when postage is worked out.
		activity.loadCartData();
	}
	
	/**
	 * <p><b>用途：</b>初始化界面信息
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_submitorder_merge);
		/**
		 * <p>检查网络状态
		 * <p>如果没有网络就跳转到网络异常提示界面
		 */
		if (!NetworkUtil.isAvailable(this.getApplicationContext())) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			// onCreate keeps going after starting the error screen, so views are still bound and
			// loading still starts.
			startActivity(intent);
		}
		//加载焦点
		focusText = (TextView) findViewById(R.id.rb1);
		focusText.setFocusable(true);
		focusText.setFocusableInTouchMode(true);
		focusText.requestFocus();
		focusText.requestFocusFromTouch();
		titleLayout = (FrameLayout) findViewById(R.id.quren_title);
		confirmLayout = (RelativeLayout) findViewById(R.id.confirm_ll);
		addressLayout = (RelativeLayout) findViewById(R.id.queren_relativelayout1);
		invoiceLayout = (RelativeLayout) findViewById(R.id.queren_relativelayout2);
		detailLayout = (RelativeLayout) findViewById(R.id.queren_relativelayout3);
		invoiceContentText = (TextView) findViewById(R.id.fapiaoneirong);
		recipientNameText = (TextView) findViewById(R.id.shouhuoren1);
		recipientPhoneText = (TextView) findViewById(R.id.shouhuodianhua1);
		recipientAddressText = (TextView) findViewById(R.id.shouhuodizhi1);
		tipText = (TextView) findViewById(R.id.queren_tishi);
		realNameRadio = (RadioButton) findViewById(R.id.shiming);
		anonymousRadio = (RadioButton) findViewById(R.id.niming);
		noInvoiceRadio = (RadioButton) findViewById(R.id.butijiao);
		confirmButton = (Button) findViewById(R.id.sure);
		totalButton = (Button) findViewById(R.id.total);
		itemListView = (MyListView) findViewById(R.id.shoppingview);
		// Read before loading starts, because loadOrderInfo reads the invoice and address ids from
		// these extras.
		extras = getIntent().getExtras();
		cartIds = getIntent().getStringArrayListExtra("shoppingcatrsid");
		/**
		 *  根据开票类型设置选项：
		 *  0 不提交发票，1 匿名，2 实名
		 */
		if ("0".equals(invoiceMode)) {
			noInvoiceRadio.setChecked(true);
			realNameRadio.setChecked(false);
			anonymousRadio.setChecked(false);
		} else if ("1".equals(invoiceMode)) {
			anonymousRadio.setChecked(true);
			realNameRadio.setChecked(false);
			noInvoiceRadio.setChecked(false);
		} else if ("2".equals(invoiceMode)) {
			realNameRadio.setChecked(true);
			anonymousRadio.setChecked(false);
			noInvoiceRadio.setChecked(false);
		}
		// Falls back to the cart ids kept by MyApp when the intent carried none.
		if (cartIds == null) {
			cartIds = MyApp.getInstance().getCartIds();
		}
		titleLayout.setOnClickListener(new TitleClickListener(this));
		realNameRadio.setOnCheckedChangeListener(new RealNameCheckedListener(this));
		/**************************************匿名发票选则*******************************/
		anonymousRadio.setOnCheckedChangeListener(new AnonymousCheckedListener(this));
		noInvoiceRadio
				.setOnCheckedChangeListener(new NoInvoiceCheckedListener(this));
		confirmLayout.setOnTouchListener(new ConfirmTouchListener(this));
		addressLayout.setOnClickListener(new AddressClickListener(this));
		invoiceLayout.setOnClickListener(new InvoiceClickListener(this));
		detailLayout.setOnClickListener(new DetailClickListener(this));
		/**************************************提交订单*******************************/
		confirmButton.setOnClickListener(new ConfirmOrderClickListener(this));
		// Registers this activity in the shared ActivityStack.
		ActivityStack.getInstance().add(this);
		// Started only after extras, cartIds, views and listeners are all assigned.
		new LoadDataThread(this, (byte) 0).start();
	}
	
	@Override
	public void onResume() {
		// StatService.onResume here is paired with StatService.onPause in onPause.
		super.onResume();
		/**
		 * 百度统计
		 */
		StatService.onResume(this);
	}

	@Override
	protected void onStart() {
		// Adds nothing beyond the default behaviour.
		super.onStart();
	}

	@Override
	public void onPause() {
		// Ends the statistics session opened in onResume.
		super.onPause();
		/**
		 * 百度统计
		 */
		StatService.onPause(this);
		
	}

}
