/*
 * Lets the user choose an invoice option for an order: none, company or personal. On create it
 * checks the network, reads the "type" and "orderid" extras, then queries the invoice record
 * stored for the current profile and preselects the matching radio button and text. Radio changes,
 * title taps, cancel and confirm are handled by listener classes that each receive this activity.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.data.DataRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.qlq.ly.R;

import java.util.List;

public class FaPiaoActivity extends Activity {
	private Button cancelButton;
	private Button confirmButton;
	private FrameLayout titleLayout;
	String invoiceType;
	String orderId;
	private RadioGroup invoiceGroup;
	private RadioButton companyRadio;
	RadioButton noInvoiceRadio;
	RadioButton personalRadio;
	EditText invoiceEdit;
	TextView invoiceText;
	/**
	 * True when a stored invoice record was found for this profile.
	 */
	boolean hasInvoiceRecord;
	/**
	 * These hold the values from the stored record and stay empty until a record supplies them.
	 */
	private String personName = "";
	private String unitName = "";
	String invoiceKind = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_fapiao);
		if ((!NetworkUtil.isNetworkAvailable(getApplicationContext()))) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent();
			bundle.putString("mynetwork",
					"当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(this, NetWorkErrorActivity.class);
			intent.putExtras(bundle);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		// getExtras() is used at once, so the starting intent must carry extras, with "type" and
		// "orderid" expected among them.
		Bundle buder = super.getIntent().getExtras();
		invoiceType = buder.getString("type");
		orderId = buder.getString("orderid");
		titleLayout = (FrameLayout) findViewById(R.id.fapiao_title);
		invoiceText = (TextView) findViewById(R.id.fapiao_tv);
		cancelButton = (Button) findViewById(R.id.fapiao_quxiao);
		confirmButton = (Button) findViewById(R.id.fapiao_queren);
		invoiceEdit = (EditText) findViewById(R.id.fapiao_et);
		invoiceGroup = (RadioGroup) findViewById(R.id.fapiaorg);
		noInvoiceRadio = (RadioButton) findViewById(R.id.wu);
		personalRadio = (RadioButton) findViewById(R.id.geren);
		companyRadio = (RadioButton) findViewById(R.id.gongsi);

		// The table name is suffixed with the profile id, and the query also filters on
		// my.profileid, so only this user's invoice records are read.
		List ct = QueryBuilder.table("SimpleContent")
				.from("fapiao_" + MyApp.getInstance().getProfileId())
				.condition("type", "eic", "fapiao")
				.condition("my.profileid", "=", MyApp.getInstance().getProfileId()).execute();
		if (ct.size() > 0) {
			// If several records come back, each overwrites the previous one, so the last decides
			// invoiceKind and the names. A name missing from that record keeps its earlier value.
			for (Object object : ct) {
				if (object instanceof DataRecord) {
					DataRecord dr = (DataRecord) object;
					invoiceKind = dr.values.get("fapiao").toString();
					if (dr.values.get("fullnameofunit") != null) {
						unitName = dr.values.get("fullnameofunit").toString();
					}
					if (dr.values.get("fullnameofuser") != null) {

						personName = dr.values.get("fullnameofuser").toString();
					}
				}
			}
			// Kind "0" means no invoice: the field shows a placeholder and is hidden. Kind "1"
			// fills in the company name and "2" the personal name. Any other kind checks no radio
			// button yet still counts as a stored record.
			if (invoiceKind.equals("0")) {
				noInvoiceRadio.setChecked(true);
				invoiceEdit.setText("不开");
				invoiceEdit.setVisibility(View.INVISIBLE);
			} else if (invoiceKind.equals("1")) {
				companyRadio.setChecked(true);
				invoiceEdit.setText(unitName);
			} else if (invoiceKind.equals("2")) {

				personalRadio.setChecked(true);
				invoiceEdit.setText(personName);
			}
			hasInvoiceRecord = true;

		} else {
			// With no stored record the screen defaults to no invoice, the same as kind "0".
			noInvoiceRadio.setChecked(true);
			invoiceEdit.setText("不开");
			invoiceEdit.setVisibility(View.INVISIBLE);
			hasInvoiceRecord = false;
		}
		// Listeners are attached after the initial check, so setting the default radio button
		// above does not fire InvoiceTypeCheckListener.
		invoiceGroup
				.setOnCheckedChangeListener(new InvoiceTypeCheckListener(this));
		titleLayout.setOnClickListener(new InvoiceTitleClickListener(this));
		cancelButton.setOnClickListener(new InvoiceCancelClickListener(this));
		confirmButton.setOnClickListener(new InvoiceConfirmClickListener(this));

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
