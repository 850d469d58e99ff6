/*
 * Shows an existing order ready for payment, with its invoice, delivery address, products and
 * postage. onCreate binds the views, reads the order, supplier, invoice and address ids from the
 * intent extras, attaches listeners and then starts a LoadOrderThread. loadOrder queries the
 * invoice, the address, the order, the supplier and the order's products, fills the activity's
 * fields and lists, and posts messages 1 to 4 to messageHandler. showRemotePostage and
 * initShunfengPostage turn those lists into postage amounts and update views. paymentType and
 * buyerMessage are static, so they carry over to the next instance until the back key resets them.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.bean.Discount;
import com.lorvono.bean.OrderProduct;
import com.lorvono.bean.PostageItem;
import com.lorvono.bean.ShipmentItem;
import com.lorvono.data.DataRecord;
import com.lorvono.data.Query;
import com.lorvono.util.ArithUtil;
import com.lorvono.util.DiscountUtil;
import com.lorvono.util.LogUtil;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.RegionUtil;
import com.lorvono.widget.ActivityStack;
import com.lorvono.widget.MyListView;
import com.qlq.ly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 继续付款==填写订单页面
 * */
public class ContinuePaymentActivity extends Activity{
	
	String orderId;//订单id
	String supplierId;//商品供应商id
	
	/**
	 * Kept until loadOrder finds the chosen invoice record and replaces it with the unit name or
	 * the person's name.
	 */
	String invoiceTitle="\u65e0";//默认发票抬头
	/**
	 * Stays "0" unless loadOrder matches an invoice of kind "1" or "2", which it copies here.
	 */
	String invoiceType="0";//发票类型
	/**
	 * Both ids come from the intent extras; null means none was chosen, and loadOrder then skips
	 * the invoice lookup or falls back to the newest selected address.
	 */
	String invoiceId;
	String addressId;
	private TextView focusView;
	private FrameLayout titleLayout;
	private RelativeLayout addressLayout;
	RelativeLayout invoiceLayout,remarkLayout,confirmLayout;
	RadioButton realNameRadio,anonymousRadio,defaultPayRadio;
	Button totalButton;
	TextView consigneeName,consigneePhone,consigneeAddress,orderNameText,invoiceContentText;
	EditText messageEdit;//买家留言输入框
	TextView priceText,quantityText,tipText;
	String orderName,orderSupplier,orderThumb,
		productPrice,ordersTotal,city,province,district;
	List orderProducts;
	MyListView productListView;
	/**
	 * Static, so one value is shared by all instances: onCreate checks a radio from it, loadOrder
	 * overwrites it with the order's biographical field when present, and the back key resets it
	 * to "0".
	 */
	static String paymentType = "0";//支付类型
	/**
	 * Static; onCreate puts it back into messageEdit and the back key clears it.
	 */
	static String buyerMessage = "";//买家存下的留言
	/**
	 * Set by loadOrder: true once an address was found, false when the profile has no selected
	 * address.
	 */
	boolean hasAddress = false;
	
	CheckBox postageCheck = null;//顺丰物流
	
	/**
	 * Accumulated by showRemotePostage onto its current value, which is 0 only before the first
	 * call.
	 */
	float totalPrice = 0;//偏远地区附加邮费
	/**
	 * Sum of every order item's subtotal after any discount, built in loadOrder.
	 */
	float productsTotal = 0;//商品小计总和
	
	String checkedFlag = "false";
	float surcharge = 0;
	int totalQuantity = 0;
	
	DataRecord order;
	TextView postageInfo;
	
	/**
	 * loadOrder appends exactly one entry to each of these four lists per order-product record, so
	 * the same index refers to the same product in all of them.
	 */
	List orderItems = new ArrayList();//商品订单项
	List productRecords = new ArrayList();
	List postageItems = new ArrayList();
	List shipmentItems = new ArrayList();
	
	/**
	 * Receives loadOrder's results: 1 with the invoice title, 2 with an address record, 3 when
	 * there is no address and 4 once loading ends.
	 */
	Handler messageHandler = new ContinuePaymentHandler(this);
	
	/**
	 * Filled by initShunfengPostage at 10 per unit, with the first merged-postage item counting
	 * only once.
	 */
	int postageTotal = 0;
	private Button confirmButton;
	
	//计算偏远地区附加邮费并显示订单名称
	static void showRemotePostage(ContinuePaymentActivity activity, List list, DataRecord record) {
		// Only the first item flagged "1" counts, and only by its price, not price times amount;
		// later "1" items add nothing, "0" items add price times amount, and any other flag is
		// ignored. For example (5, "1", 3), (5, "1", 2) and (5, "0", 2) give 5 + 0 + 10 = 15.
		boolean first = true;
		for (PostageItem item : (List<PostageItem>) list) {
			if ("1".equals(item.mergePostage) && first) {
				first = false;
				activity.totalPrice = ArithUtil.add(item.price, activity.totalPrice);
				continue;
			}
			if ("0".equals(item.mergePostage)) {
				activity.totalPrice = ArithUtil.add(activity.totalPrice, ArithUtil.multiply(item.price, item.amount));
			}
		}
		// A positive surcharge is shown under the order name through Html.fromHtml, so the <br>
		// becomes a line break; otherwise the name is set as plain text.
		if (activity.totalPrice > 0.0F) {
			activity.orderNameText.setText(Html.fromHtml(record.fields.get("ordername").toString()
					+ "<br>\u504f\u8fdc\u5730\u533a\u9644\u52a0\u90ae\u8d39\uff1a\u00a5" + activity.totalPrice));
		} else {
			activity.orderNameText.setText(record.fields.get("ordername").toString());
		}
	}
	
	//全部为实物商品时计算顺丰物流费用，否则隐藏顺丰选项
	static void initShunfengPostage(ContinuePaymentActivity activity, List products, List orderItemList) {
		// Concatenating with "" turns a missing physicaltype into "null", which counts as not
		// physical; an empty product list counts as all physical.
		boolean allPhysical = true;
		for (Object product : products) {
			if (!"1".equals("" + ((DataRecord) product).fields.get("physicaltype"))) {
				allPhysical = false;
				break;
			}
		}
		if (allPhysical) {
			boolean first = true;
			// Each order item is matched to the first product whose id equals its products field.
			// The first matched merge product adds a flat 10; every other match, later merge
			// products included, adds 10 per unit. Amounts 3 (merge), 2 (merge) and 1 (plain) give
			// 10 + 20 + 10 = 40. Items with no matching product add nothing.
			for (DataRecord orderItem : (List<DataRecord>) orderItemList) {
				for (DataRecord product : (List<DataRecord>) products) {
					if (product.id.equals("" + orderItem.fields.get("products"))) {
						String mergeFlag = "" + product.fields.get("mergepostage");
						// Parsed before the merge test, so a non-numeric amount throws even for
						// the flat-rate item.
						int amount = Integer.parseInt("" + orderItem.fields.get("amount"));
						if (mergeFlag.equals("1") && first) {
							activity.postageTotal += 10;
							first = false;
							break;
						}
						activity.postageTotal += amount * 10;
						break;
					}
				}
			}
			// These views are looked up only in the all-physical case; otherwise postageCheck and
			// postageInfo stay null.
			activity.postageCheck = (CheckBox) activity.findViewById(R.id.sf_check);
			activity.postageInfo = (TextView) activity.findViewById(R.id.sf_info);
			activity.postageInfo.setText("\u987a\u4e30\u7269\u6d41\u00a5" + activity.postageTotal);
			activity.postageCheck.setOnClickListener(new ShunfengCheckListener(activity));
			return;
		}
		// Hides the row holding this option as soon as any product is not physical.
		activity.findViewById(R.id.queren_relativelayout11).setVisibility(View.GONE);
	}
	
	//加载发票、送货地址和订单商品信息
	static void loadOrder(ContinuePaymentActivity activity) {
		// Only the record with the chosen invoice id matches. Type "1" takes the unit name and
		// type "2" the person's name, and the match posts message 1.
		if (activity.invoiceId != null) {
			for (Object o : Query.from("SimpleContent").collection("fapiao_" + MyApp.getInstance().getProfileId())
					.where("type", "eic", "fapiao").where("my.profileid", "=", MyApp.getInstance().getProfileId())
					.where("id", "=", activity.invoiceId).find()) {
				if (o instanceof DataRecord) {
					DataRecord invoice = (DataRecord) o;
					// Kinds other than "1" and "2" leave the title and type at their defaults and
					// post nothing.
					if (invoice.fields.get("fapiao").toString().equals("1")) {
						activity.invoiceTitle = invoice.fields.get("fullnameofunit").toString();
						activity.messageHandler.obtainMessage(1, activity.invoiceTitle).sendToTarget();
						activity.invoiceType = "1";
						continue;
					}
					if (invoice.fields.get("fapiao").toString().equals("2")) {
						activity.invoiceTitle = invoice.fields.get("fullnameofuser").toString();
						activity.messageHandler.obtainMessage(1, activity.invoiceTitle).sendToTarget();
						activity.invoiceType = "2";
					}
				}
			}
		}
		// With an id from the intent, every other address marked selected is saved back as "0";
		// the chosen record itself is not written here.
		if (activity.addressId != null) {
			//取消其他地址的选中状态
			for (Object o : Query.from("SimpleContent").collection("deliveraddress_" + MyApp.getInstance().getProfileId())
					.where("type", "eic", "deliveraddress").where("my.profileid", "=", MyApp.getInstance().getProfileId())
					.where("my.selected", "=", "1").where("id", "!=", activity.addressId).find()) {
				if (o instanceof DataRecord) {
					DataRecord other = (DataRecord) o;
					other.fields.put("selected", "0");
					other.save("deliveraddress,deliveraddress_" + MyApp.getInstance().getProfileId());
				}
			}
			DataRecord selected = DataRecord.load(activity.addressId, "deliveraddress_" + MyApp.getInstance().getProfileId(), 3);
			activity.hasAddress = true;
			activity.messageHandler.obtainMessage(2, selected).sendToTarget();
			// The province, city and district read here are what the postage level below uses; a
			// missing district becomes an empty string.
			activity.province = selected.fields.get("province").toString();
			activity.city = selected.fields.get("city").toString();
			if (selected.fields.get("district") != null) {
				activity.district = selected.fields.get("district").toString();
			} else {
				activity.district = "";
			}
		} else {
			// With no chosen address, the newest selected record posts message 2 and sets
			// province, city and district. An empty result posts 3 and leaves hasAddress false.
			List list = Query.from("SimpleContent").collection("deliveraddress_" + MyApp.getInstance().getProfileId())
					.where("type", "eic", "deliveraddress").where("my.profileid", "=", MyApp.getInstance().getProfileId())
					.where("my.selected", "=", "1").orderBy("published", "@D").find();
			// Both branches break, so only the first DataRecord, the newest by published date, is
			// used; hasAddress turns true whenever the list is non-empty, even if it holds no
			// DataRecord.
			if (list.size() > 0) {
				for (Object o : list) {
					if (o instanceof DataRecord) {
						DataRecord address = (DataRecord) o;
						activity.messageHandler.obtainMessage(2, address).sendToTarget();
						activity.province = address.fields.get("province").toString();
						activity.city = address.fields.get("city").toString();
						if (address.fields.get("district") != null) {
							activity.district = address.fields.get("district").toString();
							break;
						}
						activity.district = "";
						break;
					}
				}
				activity.hasAddress = true;
			} else {
				activity.messageHandler.obtainMessage(3, null).sendToTarget();
				activity.hasAddress = false;
			}
		}
		// Without a biographical field, the static paymentType keeps its earlier value.
		activity.order = DataRecord.load(activity.orderId, "orders", 4);
		if (activity.order.fields.get("biographical") != null) {
			paymentType = activity.order.fields.get("biographical").toString();
		}
		activity.ordersTotal = activity.order.fields.get("orderstotal").toString();
		activity.orderName = activity.order.fields.get("ordername").toString();
		if (activity.order.fields.get("orderthumb") != null) {
			activity.orderThumb = activity.order.fields.get("orderthumb").toString();
		}
		activity.orderSupplier = activity.order.fields.get("suppliers").toString();
		// toProvince is null when no address was found; fromProvince is "" without a supplier
		// record and "null" when that record lacks a province.
		String toProvince = activity.province;
		String fromProvince = "";
		DataRecord supplier = DataRecord.load(activity.supplierId, "suppliers", 4);
		if (supplier != null) {
			fromProvince = "" + supplier.fields.get("province");
		}
		// The level becomes the price of every PostageItem built below, which showRemotePostage
		// then sums.
		int postageLevel = RegionUtil.getPostageLevel(toProvince, fromProvince);
		LogUtil.debug("XXX" + toProvince + "/" + fromProvince + "/" + postageLevel + "/" + activity.supplierId);
		// All order-product rows whose ordersid equals this order's id.
		activity.orderProducts = Query.from("Content").collection("orders_product").where("type", "eic", "orders_product")
				.where("my.ordersid", "=", activity.orderId).limit(-1).find();
		if (activity.orderProducts.size() > 0) {
			for (Object o : activity.orderProducts) {
				if (o instanceof DataRecord) {
					DataRecord record = (DataRecord) o;
					OrderProduct item = new OrderProduct();
					item.property = record.fields.get("property").toString();
					item.amount = record.fields.get("amount").toString();
					// Adds each row's quantity to totalQuantity; a non-numeric amount throws
					// NumberFormatException.
					int amount = Integer.parseInt(record.fields.get("amount").toString());
					activity.totalQuantity += amount;
					Discount discount = DiscountUtil.findDiscount("" + record.fields.get("products"));
					// A discount scales both subtotal and unit price by a tenth of its value:
					// value 8 and subtotal 50 give 50 × 0.8 = 40.
					if (discount != null) {
						LogUtil.info(ArithUtil.toFloat(String.valueOf(discount.value)) + " &&&\u3000"
								+ record.fields.get("subtotal") + "  " + record.fields.get("products"));
						//按折扣计算小计和单价
						float subtotal = ArithUtil.multiply(ArithUtil.toFloat("" + record.fields.get("subtotal")),
								ArithUtil.multiply(0.1F, ArithUtil.toFloat(String.valueOf(discount.value))));
						item.subtotal = String.valueOf(subtotal);
						// productPrice is overwritten on each row, so after the loop it holds the
						// last row's unit price.
						activity.productPrice = String.valueOf(ArithUtil.multiply(ArithUtil.toFloat("" + record.fields.get("price")),
								ArithUtil.multiply(0.1F, ArithUtil.toFloat(String.valueOf(discount.value)))));
					} else {
						item.subtotal = record.fields.get("subtotal").toString();
						activity.productPrice = "" + record.fields.get("price");
					}
					// The post-discount subtotal, from either branch, is what goes into
					// productsTotal.
					activity.productsTotal += ArithUtil.toFloat(String.valueOf(item.subtotal));
					DataRecord product = DataRecord.load(record.fields.get("products").toString(), "products", 4);
					activity.productRecords.add(product);
					item.productName = product.fields.get("productname").toString();
					item.productThumbnail = product.fields.get("productthumbnail").toString();
					// Concatenating with "" turns a missing field into "null", so a missing or
					// empty postage becomes "0"; mergePostage gets no such default, and the
					// parseInt below needs it numeric.
					String postage = "" + product.fields.get("postage");
					String mergePostage = "" + product.fields.get("mergepostage");
					if ("null".equals(postage) || "".equals(postage)) {
						postage = "0";
					}
					item.postage = postage;
					item.mergePostage = mergePostage;
					activity.orderItems.add(item);
					// Built from the postage level, merge flag and quantity, the values
					// showRemotePostage reads.
					activity.postageItems.add(new PostageItem(postageLevel * 1.0F, mergePostage, amount));
					ShipmentItem shipment = new ShipmentItem();
					shipment.setMergeType(Integer.parseInt(mergePostage));
					shipment.setAmount(amount);
					shipment.setPostage(ArithUtil.toFloat(postage));
					shipment.setMergePostage(mergePostage);
					activity.shipmentItems.add(shipment);
				}
			}
		}
		// Posted even when no products were found, marking the end of loading.
		activity.messageHandler.obtainMessage(4, null).sendToTarget();
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()==0){
			buyerMessage = "";
			paymentType = "0";
			finish();
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	@Override
	protected void onCreate(Bundle paramBundle) {
		
		super.onCreate(paramBundle);
		this.setContentView(R.layout.guide_continuepayment);
		
		// Without a network the error screen is started with a fixed message, but onCreate does
		// not return, so the setup below still runs.
		if(!NetworkUtil.isNetworkAvailable(getApplicationContext())){
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			
			bundle.putString("mynetwork", "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u72b6\u6001\uff01\u91cd\u65b0\u767b\u5f55");
			
			
			intent.setClass(ContinuePaymentActivity.this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		
		// Moves initial focus onto this view.
		focusView = (TextView) findViewById(R.id.rb1);
		focusView.setFocusable(true);
		focusView.setFocusableInTouchMode(true);
		focusView.requestFocus();
		focusView.requestFocusFromTouch();
		
		titleLayout = (FrameLayout)findViewById(R.id.quren_title);
		confirmLayout = (RelativeLayout)findViewById(R.id.confirm_ll);
		addressLayout = (RelativeLayout)findViewById(R.id.queren_relativelayout1);
		invoiceLayout = (RelativeLayout)findViewById(R.id.queren_relativelayout2);
		remarkLayout = (RelativeLayout)findViewById(R.id.queren_relativelayout3);
		invoiceContentText = (TextView)findViewById(R.id.fapiaoneirong);
		orderNameText = (TextView)findViewById(R.id.changjia);
		consigneeName = (TextView)findViewById(R.id.shouhuoren1);
		consigneePhone = (TextView)findViewById(R.id.shouhuodianhua1);
		consigneeAddress = (TextView)findViewById(R.id.shouhuodizhi1);
		tipText = (TextView)findViewById(R.id.queren_tishi);
		
		quantityText = (TextView)findViewById(R.id.num);
		priceText = (TextView)findViewById(R.id.price);
		realNameRadio = (RadioButton)findViewById(R.id.shiming);
		anonymousRadio = (RadioButton)findViewById(R.id.niming);
		defaultPayRadio = (RadioButton)findViewById(R.id.butijiao);
		messageEdit = (EditText)findViewById(R.id.maijialiuyan1);
		confirmButton = (Button)findViewById(R.id.sure);
		totalButton = (Button)findViewById(R.id.total);
		
		productListView = (MyListView)findViewById(R.id.shoppingview);
		
		// getExtras must not be null; a missing fapiaoid or deliveraddressid leaves that id null
		// for loadOrder.
		Bundle bundle = getIntent().getExtras();
		orderId = bundle.getString("orderid");
		supplierId = bundle.getString("suppliers");
		invoiceId = bundle.getString("fapiaoid");
		addressId = bundle.getString("deliveraddressid");
		
		//返回
		titleLayout.setOnClickListener(new ContinuePaymentTitleListener(this));
		
		confirmLayout.setOnTouchListener(new ConfirmLayoutTouchListener(this));
		//填写送货地址页面
		addressLayout.setOnClickListener(new AddressLayoutListener(this));

		//填写发票抬头和种类页面
		invoiceLayout.setOnClickListener(new InvoiceLayoutListener(this));
		
		//买家留言
		remarkLayout.setOnClickListener(new RemarkLayoutListener(this));
		
		
		//默认支付方式
		if ("0".equals(paymentType)) {
			// Radios are set before their listeners are attached below, so these setChecked calls
			// fire none of them; a value other than "0", "1" or "2" keeps the layout's state.
			defaultPayRadio.setChecked(true);
			realNameRadio.setChecked(false);
			anonymousRadio.setChecked(false);
		} 
		//匿名支付
		else if ("1".equals(paymentType)) {
			anonymousRadio.setChecked(true);
			realNameRadio.setChecked(false);
			defaultPayRadio.setChecked(false);
		} 
		//实名支付
		else if ("2".equals(paymentType)) {
			realNameRadio.setChecked(true);
			anonymousRadio.setChecked(false);
			defaultPayRadio.setChecked(false);
			
		}
		
		//记录买家输入的评论内容
		messageEdit.setText(buyerMessage);
		// Text is restored before the watcher is added, so putting it back does not fire the
		// watcher.
		messageEdit.addTextChangedListener(new MessageTextWatcher(this));
		
		//实名支付
		realNameRadio.setOnCheckedChangeListener(new RealNameCheckedListener(this));
		
		//匿名支付
		anonymousRadio.setOnCheckedChangeListener(new AnonymousCheckedListener(this));
		
		//默认支付方式
		defaultPayRadio.setOnCheckedChangeListener(new DefaultPayCheckedListener(this));
		
		//确定支付
		confirmButton.setOnClickListener(new ConfirmPayListener(this));
		
		LogUtil.debug("XXX---ok....");
			
		//Activity页面栈管理器
		ActivityStack.getInstance().addActivity(this);
		
		// Started last, after the ids are read and every view is bound.
		new LoadOrderThread(this).start();
		
		
	}
	
	@Override
	public void onPause(){
		super.onPause();
	    StatService.onPause(this); 
	}

	@Override
	public void onResume(){
		super.onResume();
		StatService.onResume(this); 
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		
	}
	
	
	
}
