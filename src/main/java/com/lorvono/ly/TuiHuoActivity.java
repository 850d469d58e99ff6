package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvono.bean.OrderItem;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.listener.ItemActionListener;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.MyListView;
import com.qlq.ly.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuiHuoActivity extends Activity implements ItemActionListener {

	LinearLayout layoutOne, layoutThree, layoutFour, layoutFive;
	private LinearLayout layoutTwo;
	MyListView refundListView, productListView;
	Button submitButton;
	EditText quantityInput, bankNumberInput, bankNameInput, remarkInput;
	TextView warningText, warningLine1, warningLine2;
	private TextView orderNoText;

	private TextView descriptionText;

	private TextView tipText;
	Spinner bankSpinner;
	private ArrayAdapter bankAdapter;

	Map quantityMap;
	List itemList;
	List pendingItems;
	String orderId;
	String orderNo;
	String consigneeName;
	String consigneeMobile;
	String remark;
	String reasonText;
	private TextView statusText;
	String orderStatus;
	String statusLabel = "";
	Map statusMessages;
	boolean agreeChecked;
	boolean canSubmit = true;
	boolean returnAllowed;
	boolean refundConfirmed;
	private int productCount;
	List orderItems;

	DataRecord orderRecord = null;
	List pendingOrders;

	private RelativeLayout buttonLayout;

	private RelativeLayout bgLayout;

	private String paymentTime;

	String supplierName;

	String[] bankNames = { "请选择开户银行", "支付宝", "中国农业银行", "中国工商银行",
			"中国建设银行", "中国银行", "交通银行" };
	private String confirmReceipt = "";

	@Override
	public final void onItemAction(View view, int position, int id) {
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.th_tx5);
		// 设置数量
		quantityInput = (EditText) view.findViewById(R.id.et01);
		switch (id) {
		case R.id.btjian: // 减号
			if (quantityInput.getText().toString().length() == 0) {
				break;
			}
			int oriCount = Integer.parseInt(quantityInput.getText().toString());
			// 设置的数量大于1
			if (oriCount - 1 > 0) {
				quantityInput.setText(""
						+ (Integer.parseInt(quantityInput.getText().toString()) - 1));
				// 将数量保存到map中
				quantityMap.put("" + position, quantityInput.getText()
						.toString());
			}
			break;

		case R.id.btjia:
			// 加号,当前数量加1后不超过最大数量才能继续加
			if (quantityInput.getText().toString().length() == 0) {
				break;
			}
			if (Integer.parseInt(quantityInput.getText().toString()) + 1 <= productCount) {
				quantityInput.setText(""
						+ (Integer.parseInt(quantityInput.getText().toString()) + 1));
				// 将数量保存
				quantityMap.put("" + position, quantityInput.getText()
						.toString());
			}
			break;

		case R.id.th_tx5:
			if (checkBox.isChecked()) {
				agreeChecked = true;
			} else {
				agreeChecked = false;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_tuihuo);
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle myeuTeBundle = new Bundle();
			Intent intent = new Intent();
			myeuTeBundle.putString("mynetwork",
					"当前网络不可用，请检查网络状态！重新登录"); 
			intent.setClass(TuiHuoActivity.this, NetWorkErrorActivity.class);
			intent.putExtras(myeuTeBundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		Bundle bundle = getIntent().getExtras();
		orderId = bundle.getString("orderid");
		orderNoText = (TextView) findViewById(R.id.th_tx1);
		tipText = (TextView) findViewById(R.id.th_ts);
		warningText = (TextView) findViewById(R.id.sh_ts);
		descriptionText = (TextView) findViewById(R.id.th_shuoming);
		warningLine1 = (TextView) findViewById(R.id.sh_ly1);
		warningLine2 = (TextView) findViewById(R.id.sh_ly2);
		statusText = (TextView) findViewById(R.id.sh_sm);

		bgLayout = (RelativeLayout) findViewById(R.id.bg);
		buttonLayout = (RelativeLayout) findViewById(R.id.rlbt);
		layoutOne = (LinearLayout) findViewById(R.id.th_ll1);
		layoutTwo = (LinearLayout) findViewById(R.id.th_ll2);
		layoutThree = (LinearLayout) findViewById(R.id.th_ll3);
		layoutFour = (LinearLayout) findViewById(R.id.th_ll4);
		layoutFive = (LinearLayout) findViewById(R.id.th_ll5);

		submitButton = (Button) findViewById(R.id.th_bt2);
		bankSpinner = (Spinner) findViewById(R.id.sp_bank); // 开户银行
		refundListView = (MyListView) findViewById(R.id.tuihuiview);
		productListView = (MyListView) findViewById(R.id.listView2);
		bankNumberInput = (EditText) findViewById(R.id.edit_banknum); // 银行账号
		bankNameInput = (EditText) findViewById(R.id.edit_bankname); // 银行户主
		remarkInput = (EditText) findViewById(R.id.th_et1);

		quantityMap = new HashMap();
		itemList = new ArrayList();
		pendingOrders = new ArrayList();
		statusMessages = new HashMap();
		agreeChecked = false;
		returnAllowed = false;
		refundConfirmed = false;
		orderItems = new ArrayList();

		statusMessages.put("待处理", "亲,您的退货申请小赚已受理,会尽快与亲联系。");
		statusMessages.put("协商处理中", "亲,您的退货申请正在协商处理中。");
		statusMessages.put("不退货", "亲,您的退货申请经协商,同意不退货处理。");
		statusMessages.put("退货中", "亲,您的退货申请经协商,同意退货，请亲尽快退回货物。");
		statusMessages.put("已退货", "亲,您的退货已经收到,将在三个工作日内退款。");
		statusMessages.put("已退款", "亲,您的款已退,请查收。");

		bankAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, bankNames);
		bankSpinner.setAdapter(bankAdapter);

		bankAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		DataRecord or = DataRecord.fetch(orderId, "orders", 4);
		supplierName = or.fields.get("suppliers").toString();
		consigneeName = or.fields.get("consignee").toString();
		consigneeMobile = or.fields.get("mobile").toString();
		paymentTime = or.fields.get("paymenttime").toString();
		if (paymentTime.length() < 18) {
			paymentTime = paymentTime + ":00";
		}
		orderNoText.setText("订单号：" + or.fields.get("orders_no"));
		statusText.setText("订单号：" + or.fields.get("orders_no") + ",目前状态为"
				+ or.fields.get("order_status").toString());
		descriptionText.setText(Html
				.fromHtml("<font color=red >注：</font>如果使用银行卡支付的用户，请填写以下内容，方便退款。支付宝用户无需填写，谢谢合作！"));
		orderNo = or.fields.get("orders_no").toString();
		orderStatus = or.fields.get("order_status").toString();
		if (or.fields.get("confirmreceipt") != null) {
			confirmReceipt = or.fields.get("confirmreceipt").toString();
		}

		List v = QueryBuilder.from("Content")
				.key("orders_product")
				.where("type", "eic", "orders_product")
				.where("my.ordersid", "=", or.id) // 订单的id
				.limit(-1).list();
		if (v.size() > 0) {
			for (Object o : v) {
				if (o instanceof DataRecord) {
					DataRecord op = (DataRecord) o;

					OrderItem oi = new OrderItem();
					oi.amount = op.fields.get("amount").toString();
					oi.subtotal = op.fields.get("subtotal").toString();

					DataRecord p = DataRecord.fetch(op.fields.get("products").toString(),
							"products", 4);

					oi.productName = p.fields.get("productname").toString();
					oi.productThumbnail = p.fields.get("productthumbnail").toString();
					orderItems.add(oi);

				}
			}
		}
		productCount = Integer.parseInt(or.fields.get("productcount").toString());

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date1 = null;
		Date date2 = null;
		try {
			date1 = format.parse(NetworkUtil.currentDateTime());
			date2 = format.parse(paymentTime);
			// 确认收货后从确认收货时间算起
			if (confirmReceipt.equals("receipt")) {
				date2 = format.parse(or.confirmTime.length() < 18 ? or.confirmTime + ":00" : or.confirmTime);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 确认收货超过7天后不能再申请退货
		if (confirmReceipt.equals("receipt")) {
			if (Math.abs((date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000)) > 7) {
				bgLayout.setVisibility(View.GONE);
				layoutOne.setVisibility(View.GONE);
				tipText.setVisibility(View.VISIBLE);
				layoutTwo.setVisibility(View.GONE);
				layoutThree.setVisibility(View.GONE);
				layoutFour.setVisibility(View.GONE);
				layoutFive.setVisibility(View.GONE);
				buttonLayout.setVisibility(View.GONE);
			} else {
				RefundLoadThread thread = new RefundLoadThread(this, (byte) 0);
				thread.start();
			}
		} else {
			RefundLoadThread thread = new RefundLoadThread(this, (byte) 0);
			thread.start();
		}

		submitButton.setOnClickListener(new RefundSubmitClick(this));

	}

	Handler refundHandler = new RefundHandler(TuiHuoActivity.this);

}
