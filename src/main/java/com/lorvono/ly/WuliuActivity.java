/*
 * Shows one order's shipping details. It reads a parcelable order summary from the intent, then
 * looks up the full order row and its logistics row by id. The product fields come from the
 * summary, and the tracking number, times, carrier and consignee details come from the looked-up
 * rows. Labels are built as HTML so the value part is shown in black. The title and the item area
 * each get their own click handler.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.bean.wuliuinfo;
import com.lorvono.data.DataRecord;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

public class WuliuActivity extends Activity {

	private FrameLayout titleFrame;
	private TextView orderNoView, productNameView, attributeView, quantityView,
			priceView, companyView, trackingNoView, payTimeView,
			confirmTimeView, consigneeView, phoneView, addressView;
	private ImageView productImage;
	private LinearLayout itemContainer;
	private wuliuinfo info;
	String trackingNo;
	String logisticsName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_wuliu);

		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {// 网络不可用
			
			Bundle bun = new Bundle();
			Intent intent2 = new Intent();
			bun.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent2.setClass(this, NetWorkErrorActivity.class);
			intent2.putExtras(bun);
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent2);

		}
		
		// The "wuliuinfo" extra must be present, because the code below calls info's getters with
		// no null check.
		info = (wuliuinfo) getIntent().getParcelableExtra("wuliuinfo");
		orderNoView = (TextView) findViewById(R.id.wl_tx1);
		productNameView = (TextView) findViewById(R.id.wl_tx2);
		attributeView = (TextView) findViewById(R.id.wl_tx3);
		quantityView = (TextView) findViewById(R.id.wl_tx4);
		priceView = (TextView) findViewById(R.id.wl_tx5);

		payTimeView = (TextView) findViewById(R.id.wl_fktime);
		confirmTimeView = (TextView) findViewById(R.id.wl_qrtime);
		companyView = (TextView) findViewById(R.id.wl_tx6);
		trackingNoView = (TextView) findViewById(R.id.wl_tx7);

		consigneeView = (TextView) findViewById(R.id.wl_shouhuoren);
		phoneView = (TextView) findViewById(R.id.wl_shouhuodianhua);
		addressView = (TextView) findViewById(R.id.wl_shouhuodizhi);

		productImage = (ImageView) findViewById(R.id.wl_iv1);
		titleFrame = (FrameLayout) findViewById(R.id.wl_title);
		itemContainer = (LinearLayout)findViewById(R.id.rl2);

		titleFrame.setOnClickListener(new WuliuFrameClick(this));
		
		// The order row comes from the order id in the parcel. Its fields and its payTime and
		// confirmTime feed the labels below.
		DataRecord orderRow = DataRecord.find(info.getOrderId(), "orders", 4);
		// String concatenation turns a missing field into text: if "invoicenumber" is null,
		// trackingNo becomes "null" instead of throwing.
		trackingNo = "" + orderRow.fields.get("invoicenumber");

		orderNoView.setText("订单号：" + info.getOrderNo());
		productNameView.setText("商品名称：" + info.getProductName());
		// An empty attribute hides the row completely instead of showing a bare label.
		if (!info.getAttribute().equals(""))
			attributeView.setText("商品属性：" + info.getAttribute());
		else
			attributeView.setVisibility(View.GONE);

		quantityView.setText("数量：" + info.getQuantity());
		priceView.setText("¥" + info.getPrice());

		ViewGroup.LayoutParams imgparams = productImage.getLayoutParams();

		// The URL is the image base, then the image path, then the view's layout width. Example:
		// width 100 gives "...?width=100". A MATCH_PARENT width is -1 and would give "?width=-1".
		MyApp.getInstance().imageLoader(this)
				.display(productImage,
						MyApp.imageBaseUrl + info.imageUrl + "?width="
								+ imgparams.width);

		trackingNoView.setText(Html
				.fromHtml("快递单号：<font color=black >" + trackingNo + "</font>"));

		payTimeView.setText(Html.fromHtml("付款时间：<font color=black >"
				+ orderRow.payTime + "</font>"));
		confirmTimeView.setText(Html.fromHtml("确认收货："
				+ "<font color=black >" + orderRow.confirmTime + "</font>"));

		DataRecord logisticsRow = DataRecord.find(info.getLogisticsId(),
				"logistics", 4);
		// Unlike trackingNo, this uses toString(), so the logistics row must have a
		// "logisticsname" field. The same holds for consignee, mobile and address below.
		logisticsName = logisticsRow.fields.get("logisticsname").toString();
		companyView.setText(Html.fromHtml("物流公司：<font color=black >"
				+ logisticsName + "</font>"));

		consigneeView.setText(Html.fromHtml("收货人："
				+ "<font color=black >"
				+ orderRow.fields.get("consignee").toString() + "</font>"));

		phoneView.setText(Html.fromHtml("收货电话："
				+ "<font color=black >"
				+ orderRow.fields.get("mobile").toString() + "</font>"));

		addressView.setText(Html.fromHtml("收货地址："
				+ "<font color=black >"
				+ orderRow.fields.get("address").toString() + "</font>"));

		// The item row gets its own click handler, separate from the title frame's.
		itemContainer.setOnClickListener(new WuliuRowClick(this));
	}

	 @Override
	    public void onPause() {
	        super.onPause();
	  	   StatService.onPause(this);
	    }
	 
	    @Override
	    public void onResume() {
	        super.onResume();
	  	   StatService.onResume(this);
	    }
	    
}
