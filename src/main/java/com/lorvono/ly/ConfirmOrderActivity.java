/*
 * Shows an order-confirmation screen for the product passed in the launching intent's "orderinfo"
 * extra. onCreate fills in the price, quantity, detail lines and freight, restores the identity
 * choice and remark kept in static fields, wires the listeners and finally starts a LoadThread.
 * loadInvoiceAndAddress reads the supplier's province, the chosen invoice and a delivery address
 * from local records into the activity's fields. It then reports to the handler with message 1,
 * sending message 5 first when no address exists. AppConfig.selectedInvoiceId and the static
 * remark and identityChoice carry state across openings of this screen.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.bean.orderinfo;
import com.lorvono.config.AppConfig;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.PriceUtil;
import com.lorvono.widget.ActivityStack;
import com.qlq.ly.R;

import java.util.List;

public class ConfirmOrderActivity extends Activity {
	//确认订单
	/**产品图*/
	private ImageView productImage;
	/**价格*/
	private TextView priceView;
	/**小计*/
	TextView totalView;
	TextView productNameView,invoiceContentView, quantityView;//商品名称，发票内容，数量
	/**收货人 电话 地址*/
	TextView receiverNameView, receiverPhoneView,receiverAddressView;
	/**提示*/
	TextView hintView;
	/**附加邮费*/
	TextView extraFeeView;
	/**快递运费*/
	private TextView shippingFeeView;
	private TextView activityInfoView;//优惠信息
	/**提交按钮*/
	private Button submitButton;
	/**地址栏*/
	private RelativeLayout addressLayout;
	RelativeLayout invoiceLayout, deliveryLayout, extraLayout;
	RelativeLayout rootLayout;
	/**运费栏*/
    private RelativeLayout freightLayout;
    /**物流选项栏 */
    private RelativeLayout logisticsLayout = null;
	/**物流选项的checkbox */
	CheckBox logisticsCheckBox = null;
	/**商品附加信息*/
	private LinearLayout goodsContainer;
	/**title layout*/
	private FrameLayout titleLayout;
	/**
	 * Defaults kept when no invoice id is known or no invoice record matches it.
	 */
	String invoiceType="0", invoiceTitle="无";
	String deliveryProvince, deliveryCity, deliveryDistrict, supplierProvince;
	/**
	 * freightFee stays 0.00 when the order's freight is zero, because onCreate then only hides the
	 * freight row.
	 */
	float freightFee = 0.00f, payAmount = 0.00f;
	/** 订单商品信息*/
	orderinfo orderInfo;
	/** 订单备注*/
	EditText remarkEdit;
	Bundle extras;
	RadioButton realNameRadio, anonymousRadio, noneRadio;
	/** 临时备注*/
	static String remark = "";
	/** 实名、匿名或不提交 选项*/
	static String identityChoice = "0";
	/**
	 * Copied from orderInfo.itemCount in onCreate.
	 */
	private int itemCount;
	/** 产品属性id*/
	String productPropertyId = "";
	/** handler*/
	Handler handler = new ConfirmHandler(this);
	/** 是否有收货地址 */
	boolean hasDeliveryAddress = false;
	float couponAmount = 0.0f;
	int isOptionSelected = 0;
	DataRecord deliveryAddress;
	String remarkText = "false";

	/**
	 * 加载供应商省份、发票信息及收货地址，完成后通知handler
	 */
	static void loadInvoiceAndAddress(ConfirmOrderActivity activity) {
		// The empty-string concatenation turns a missing province into the text "null" rather than
		// a null reference.
		activity.supplierProvince = "" + DataRecord.load(activity.orderInfo.supplierId, "suppliers", 4).data.get("province");
		// An id passed in the extras replaces the remembered one; with none passed, the last id
		// stored in AppConfig is reused, so a later opening keeps the earlier invoice choice.
		String invoiceId = activity.extras.getString("fapiaoid");
		if (invoiceId == null) {
			invoiceId = AppConfig.selectedInvoiceId;
		} else {
			AppConfig.selectedInvoiceId = invoiceId;
		}
		if (invoiceId != null) {
			// Only the record with the chosen invoice id matches, so its title and type are used.
			// The continue only skips the type-"2" test for a record already found to be
			// type "1". If nothing matches, the defaults "0" and "无" stay.
			for (Object item : QueryBuilder.select("SimpleContent").fromTable("fapiao_" + MyApp.getInstance().getProfileId())
					.where("type", "eic", "fapiao")
					.where("my.profileid", "=", MyApp.getInstance().getProfileId())
					.where("id", "=", invoiceId).list()) {
				if (item instanceof DataRecord) {
					DataRecord record = (DataRecord) item;
					// 1：单位发票 2：个人发票
					if (record.data.get("fapiao").toString().equals("1")) {
						activity.invoiceTitle = record.data.get("fullnameofunit").toString();
						activity.invoiceType = "1";
						continue;
					}
					if (record.data.get("fapiao").toString().equals("2")) {
						activity.invoiceTitle = record.data.get("fullnameofuser").toString();
						activity.invoiceType = "2";
					}
				}
			}
		}
		// A "deliveraddressid" extra means an address was just picked; otherwise the stored
		// selection is used.
		String addressId = activity.extras.getString("deliveraddressid");
		if (addressId != null) {
			// 取消其他已选中的收货地址
			for (Object item : QueryBuilder.select("SimpleContent").fromTable("deliveraddress_" + MyApp.getInstance().getProfileId())
					.where("type", "eic", "deliveraddress").where("my.profileid", "=", MyApp.getInstance().getProfileId())
					.where("my.selected", "=", "1")
					.where("id", "!=", addressId).list()) {
				if (item instanceof DataRecord) {
					DataRecord record = (DataRecord) item;
					record.data.put("selected", "0");
					// Each other address still flagged selected is reset and saved, so only the
					// picked address keeps the flag.
					record.save("deliveraddress,deliveraddress_" + MyApp.getInstance().getProfileId());
				}
			}
			activity.deliveryAddress = DataRecord.load(addressId, "deliveraddress_" + MyApp.getInstance().getProfileId(), 3);
			activity.hasDeliveryAddress = true;
			// Province and city are required here; only district may be absent, and it then
			// becomes an empty string.
			activity.deliveryProvince = activity.deliveryAddress.data.get("province").toString();
			activity.deliveryCity = activity.deliveryAddress.data.get("city").toString();
			if (activity.deliveryAddress.data.get("district") != null) {
				activity.deliveryDistrict = activity.deliveryAddress.data.get("district").toString();
			} else {
				activity.deliveryDistrict = "";
			}
		} else {
			// No address passed in, so the selected addresses are fetched with the newest
			// "published" first.
			List list = QueryBuilder.select("SimpleContent").fromTable("deliveraddress_" + MyApp.getInstance().getProfileId())
					.where("type", "eic", "deliveraddress").where("my.profileid", "=", MyApp.getInstance().getProfileId())
					.where("my.selected", "=", "1")
					.orderBy("published", "@D").list();
			if (list.size() > 0) {
				// The list is newest first, so the first record in the ordered list becomes the
				// delivery address.
				for (Object item : list) {
					if (item instanceof DataRecord) {
						activity.deliveryAddress = (DataRecord) item;
						activity.deliveryProvince = activity.deliveryAddress.data.get("province").toString();
						activity.deliveryCity = activity.deliveryAddress.data.get("city").toString();
						if (activity.deliveryAddress.data.get("district") != null) {
							activity.deliveryDistrict = activity.deliveryAddress.data.get("district").toString();
							break;
						}
						activity.deliveryDistrict = "";
						break;
					}
				}
				// Set once the list is non-empty, whatever its items are.
				activity.hasDeliveryAddress = true;
			} else {
				// 没有收货地址
				activity.handler.obtainMessage(5, null).sendToTarget();
				activity.hasDeliveryAddress = false;
			}
		}
		// Sent on every path, after message 5 when there is no address, so the handler can refresh
		// the screen with whatever was loaded.
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_queren);
		//如果网络不可用，跳转到网络错误界面
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(intent);
		}
		// Kept in a field because loadInvoiceAndAddress reads "fapiaoid" and "deliveraddressid"
		// from it.
		extras = getIntent().getExtras();
		// 实例化ui
		rootLayout = (RelativeLayout) findViewById(R.id.confirm_ll);
		goodsContainer = (LinearLayout) findViewById(R.id.quren_ll);
		submitButton = (Button) findViewById(R.id.bt1);
		addressLayout = (RelativeLayout) findViewById(R.id.queren_relativelayout1);
		invoiceLayout = (RelativeLayout) findViewById(R.id.queren_relativelayout2);
		deliveryLayout = (RelativeLayout) findViewById(R.id.queren_relativelayout3);
		freightLayout = (RelativeLayout) findViewById(R.id.queren_relativelayout11);
		extraLayout = (RelativeLayout) findViewById(R.id.queren_relativelayout12);
		titleLayout = (FrameLayout) findViewById(R.id.quren_title);
		productImage = (ImageView) findViewById(R.id.quren_pic);
		productNameView = (TextView) findViewById(R.id.quren_tv1);
		// Gives the product name the initial focus instead of leaving it to another view.
		productNameView.setFocusable(true);
		productNameView.setFocusableInTouchMode(true);
		productNameView.requestFocus();
		productNameView.requestFocusFromTouch();
		invoiceContentView = (TextView) findViewById(R.id.fapiaoneirong);
		priceView = (TextView) findViewById(R.id.quren_tv3);
		activityInfoView = (TextView) findViewById(R.id.quren_activityinfo);
		totalView = (TextView) findViewById(R.id.quren_tv7);
		receiverNameView = (TextView) findViewById(R.id.shouhuoren1);
		receiverPhoneView = (TextView) findViewById(R.id.shouhuodianhua1);
		receiverAddressView = (TextView) findViewById(R.id.shouhuodizhi1);
		hintView = (TextView) findViewById(R.id.queren_tishi);
		realNameRadio = (RadioButton) findViewById(R.id.shiming);
		anonymousRadio = (RadioButton) findViewById(R.id.niming);
		noneRadio = (RadioButton) findViewById(R.id.butijiao);
		quantityView = (TextView) findViewById(R.id.et01);
		extraFeeView = (TextView) findViewById(R.id.quren_fujiayoufei1);
		shippingFeeView = (TextView) findViewById(R.id.quren_youfei1);
		remarkEdit = (EditText) findViewById(R.id.maijialiuyan1);
		//商品信息
		orderInfo = (orderinfo) getIntent().getParcelableExtra("orderinfo");
		productPropertyId = getIntent().getStringExtra("product_property_id");
		//加载商品图片
		ViewGroup.LayoutParams lp = productImage.getLayoutParams();
		// The image width from the layout is sent as a query parameter; a layout width of 200
		// gives imageUrl + "?width=200".
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			MyApp
					.getInstance()
					.getImageLoader(this)
					.displayImage(
							productImage,
							orderInfo.imageUrl
									+ "?width=" + lp.width);
		}
		productNameView.setText(orderInfo.name);
		priceView.setText("¥" + orderInfo.price);
		// A missing activity text and the literal string "null" are both treated as no activity.
		if (orderInfo.activityInfo==null || orderInfo.activityInfo.equals("null")) {
			activityInfoView.setVisibility(View.GONE);
		} else {
			// With an activity present, the regular price is struck through and the activity text
			// is shown beside it.
			priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			priceView.getPaint().setAntiAlias(true);
			activityInfoView.setText(orderInfo.activityInfo);
		}
		quantityView.setText(orderInfo.quantity + "");
		itemCount = orderInfo.itemCount;
		// 商品附加信息
		if (orderInfo.details != null) {
			// Each detail string becomes its own black 14sp line, with its list index as the view
			// id.
			for (int m = 0; m < orderInfo.details.size(); m++) {
				TextView textView = new TextView(this);
				textView.setText((CharSequence) orderInfo.details.get(m));
				textView.setId(m);
				textView.setTextSize(14f);
				textView.setTextColor(Color.BLACK);
				goodsContainer.addView(textView);
			}
		}
		//运费为0时隐藏运费栏；类型1为固定运费，否则按件数计算
		if (PriceUtil.toFloat(orderInfo.freight)==0.00f) {
			freightLayout.setVisibility(View.GONE);
		} else {
			if (orderInfo.freightType.equals("1")) {
				freightFee = PriceUtil.toFloat(orderInfo.freight);
				shippingFeeView.setText("¥" + freightFee);
			} else {
				// Any freight type other than "1" combines the freight value with the quantity
				// already shown in quantityView, so quantityView must be filled before this step.
				freightFee = PriceUtil.multiply(PriceUtil.toFloat(orderInfo.freight),
						PriceUtil.toFloat(quantityView.getText().toString()));
				shippingFeeView.setText("¥" + freightFee);
			}
		}
		rootLayout.setOnTouchListener(new TouchListener(this));
		addressLayout.setOnClickListener(new AddressClickListener(this));
		invoiceLayout.setOnClickListener(new InvoiceClickListener(this));
		deliveryLayout.setOnClickListener(new DeliveryClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		titleLayout.setOnClickListener(new TitleClickListener2(this));
		// Restores the choice kept in the static field; any value other than "0", "1" or "2"
		// leaves all three buttons as the layout sets them.
		if ("0".equals(identityChoice)) {
			noneRadio.setChecked(true);
			realNameRadio.setChecked(false);
			anonymousRadio.setChecked(false);
		} else if ("1".equals(identityChoice)) {
			anonymousRadio.setChecked(true);
			realNameRadio.setChecked(false);
			noneRadio.setChecked(false);
		} else if ("2".equals(identityChoice)) {
			realNameRadio.setChecked(true);
			anonymousRadio.setChecked(false);
			noneRadio.setChecked(false);
		}
		// The text is restored before the watcher is added, so restoring it does not fire the
		// watcher.
		remarkEdit.setText(remark);
		remarkEdit.addTextChangedListener(new RemarkWatcher(this));
		realNameRadio.setOnCheckedChangeListener(new RealNameCheckListener(this));
		anonymousRadio.setOnCheckedChangeListener(new AnonymousCheckListener(this));
		noneRadio.setOnCheckedChangeListener(new NoneCheckListener(this));
        // 物流选项，checkbox & layout
        logisticsLayout = (RelativeLayout)findViewById(R.id.zdwl_layout);
        // Only a value of "1" shows the logistics option; otherwise logisticsCheckBox stays null
        // and the row is hidden.
        if("1".equals(orderInfo.logisticsService)) {
        	logisticsCheckBox = (CheckBox) findViewById(R.id.zdwl_check);
        	logisticsCheckBox.setOnClickListener(new LogisticsClickListener(this));
        } else {// 不显示此栏
        	logisticsLayout.setVisibility(View.GONE);
        }
		// Registers this screen in the shared ActivityStack.
		ActivityStack.getInstance().addActivity(this);
		// Started last, once extras, orderInfo, the views and the handler are ready.
		new LoadThread(this, (byte) 0).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Leaving with back clears the static remark and identity choice, so the next order starts
		// from the defaults; the key still goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			remark = "";
			identityChoice = "0";
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with StatService.onResume below so the statistics service can track time spent on
		// this screen.
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
