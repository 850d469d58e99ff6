/*
 * Screen where the buyer reports the courier and tracking number for goods sent back to the
 * seller. On creation it reads the order from the intent, fills the company list from a cached
 * JSON copy and requests a fresh list from the server. The user picks a company from a bottom
 * popup, types or scans the tracking number and submits; submitReturn checks both fields and posts
 * them as JSON with the order and user ids. Scanning starts Scan2ExpressNoActivity, and
 * onActivityResult copies its result into the input.
 */
package com.lorvono.ttwg.ui.mine.orderlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvono.ttwg.base.net.AppRequest;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.request.ReturnGoodsToSellerRequest;
import com.lorvono.ttwg.bean.response.LogisticsCompanyResponse;
import com.lorvono.ttwg.bean.response.OrderResponse;
import com.lorvono.ttwg.core.SimpleJsonParser;
import com.lorvono.ttwg.core.social.AppPreferences;
import com.lorvono.ttwg.lithttp.core.http.HttpClientFactory;
import com.lorvono.ttwg.lithttp.core.http.client.HttpClient;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.body.JsonRequestBody;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.ui.BaseActivity;
import com.lorvono.ttwg.ui.common.BankSelectListener;
import com.lorvono.ttwg.ui.common.CompanyPickerPopup;
import com.qlq.ly.R;

import java.util.ArrayList;

public class ReturnGoodsActivity extends BaseActivity implements View.OnClickListener, BankSelectListener{
	
	
	private EditText expressCodeInput;
	private TextView expressCompanyView;
	private Button submitButton;
	private ImageView scanButton;
	
	
	/**
	 * Set from the "order" intent extra; submitReturn reads its id and user id, so the screen must
	 * be started with that extra.
	 */
	private OrderResponse.OrderInfo.Order order;
	
	SimpleJsonParser jsonParser = new SimpleJsonParser();
	
	/**
	 * Null until onCompanySelected finds a name match; submitReturn refuses to send while it is
	 * null.
	 */
	private LogisticsCompanyResponse.LogisticsCompany selectedCompany;
	
	/**
	 * Starts empty, is replaced by the cached list when that parses in loadCompanies, and supplies
	 * both the picker's names and the name lookup on selection.
	 */
	ArrayList<LogisticsCompanyResponse.LogisticsCompany> companies = new ArrayList<LogisticsCompanyResponse.LogisticsCompany>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentLayout(R.layout.activity_return_goods);
		super.onCreate(savedInstanceState);
		
		order = (OrderResponse.OrderInfo.Order) getIntent().getSerializableExtra("order");
		
		loadCompanies();
	}
	
	@Override
	public void initViews() {
		expressCodeInput = (EditText) findViewById(R.id.edit_text_express_code);
		expressCompanyView = (TextView) findViewById(R.id.text_view_express_company);
		submitButton = (Button) findViewById(R.id.button_return_goods_submit);
		scanButton = (ImageView) findViewById(R.id.image_view_order_code_scan);
	}

	@Override
	public void initData() {

		titleBar.setTitle(R.string.return_goods);
		
		// Submit is wired here, while the scan and company views are wired in initListeners; all
		// three clicks arrive in onClick.
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void initListeners() {
		titleBar.setLeftActionClickListener(new ReturnGoodsBackListener(this));
		
		scanButton.setOnClickListener(this);
		expressCompanyView.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches by view id; the three cases are the views that get this activity as their
		// click listener in initData and initListeners.
		switch (v.getId()) {
		case R.id.text_view_express_company:

			showCompanyPicker();
			
			break;
		
		case R.id.image_view_order_code_scan:

			scanCode();
			
			break;
			
		case R.id.button_return_goods_submit:

			submitReturn();
			
			break;
			
		default:
			break;
		}
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with data from scanCode's request code 2 is used; the text
		// under "key_scan_result" replaces whatever was typed.
		if(requestCode == 2 && 
				resultCode == RESULT_OK && data != null){
			
			String str = data.getStringExtra("key_scan_result");
			
			expressCodeInput.setText(str);
		}
	}
	
	
	@Override
	public void onCompanySelected(String company) {

		// Matches by display name without stopping at the first hit, so with duplicate names the
		// last one wins; if nothing matches, the earlier selection and label stay.
		for (LogisticsCompanyResponse.LogisticsCompany item : companies) {
			if (item == null)
				continue;
			if (item.getName().equals(company))
				selectedCompany = item;
		}
		if (selectedCompany != null) {
			expressCompanyView.setText(selectedCompany.getName());
		}
		
	}


	/**
	 * Dismissing the picker without a choice changes nothing, and selectedCompany keeps its
	 * previous value.
	 */
	@Override
	public void onPickerDismissed() {

		
	}
	
	
	
	
	private void loadCompanies() {
		
		// The cached list lets the picker open before the network reply arrives; if parsing yields
		// no data, companies keeps its current contents.
		String jsonStr = AppPreferences.getInstance(this).getLogisticsCompaniesId();
		
		LogisticsCompanyResponse response = (LogisticsCompanyResponse) jsonParser.parse(jsonStr, LogisticsCompanyResponse.class);
		if (response != null && response.getData() != null) {
			companies = response.getData();
		}
		

		HttpClient client = HttpClient.create(HttpClientFactory.create(this));
		HttpRequest httpRequest = new AppRequest("http://shop.example/trade/logistics/queryLogisticsCompanyList.html");
		httpRequest.setMethod(HttpMethod.Get);
		
		// The fresh list is requested each time the screen is created, and its reply is handled by
		// LogisticsCompanyCallback.
		client.execute(httpRequest, new LogisticsCompanyCallback(this));
	}
	


	private void showCompanyPicker() {
		
		ArrayList<String> list = new ArrayList<String>();
		for (LogisticsCompanyResponse.LogisticsCompany item : companies) {
			if (item == null)
				continue;
			list.add(item.getName());
		}
		// With no non-null companies the user gets a toast and no popup opens.
		if (list.size() == 0) {
			ToastUtils.showToast(this, getString(R.string.get_express_company_fail));
			return;
		}

		// 收起输入法
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// The keyboard can only be dropped when some view holds focus; dropping it keeps it from
		// covering the popup anchored to the bottom of R.id.container.
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
		}
		
		CompanyPickerPopup pickerPopup = new CompanyPickerPopup(this, list, this);
		pickerPopup.showAtLocation((View) findViewById(R.id.container),
				Gravity.BOTTOM, 0, 0);
	}
	
	
	
	private void scanCode(){
		Intent intent = new Intent(this, Scan2ExpressNoActivity.class);
		// Request code 2 must match the check in onActivityResult, which ignores any other code.
		startActivityForResult(intent, 2);
	}
	
	
	
	private void submitReturn(){
		// Checks run in order, company first and then tracking number, each stopping with its own
		// toast.
		if(selectedCompany == null ){
			ToastUtils.showToast(this, getString(R.string.select_deliver_company));
			return;
		}
		long companyId = selectedCompany.getId();
		
		
		String expressCode = expressCodeInput.getText().toString();
		// Only an empty field is rejected; a value of spaces alone is sent as the serial.
		if(expressCode.length() == 0){
			ToastUtils.showToast(this, getString(R.string.input_order_code));
			return;
		}
		
		ReturnGoodsToSellerRequest request = new ReturnGoodsToSellerRequest();

		request.setOrderId(order.getId());
		// The user id comes from the order itself, not from the logged-in account.
		request.setUserId(order.getUserId());
		request.setLogisticsCompanyId(companyId);
		request.setLogisticsSerial(expressCode);
		

		HttpClient client = HttpClient.create(HttpClientFactory.create(this));
		HttpRequest httpRequest = new AppRequest("http://shop.example/trade/order/returnDelivery.html");
		httpRequest.setMethod(HttpMethod.Post);
		httpRequest.setBody(new JsonRequestBody(request));
		
		client.execute(httpRequest, new ReturnGoodsCallback(this));
	}
	
}
