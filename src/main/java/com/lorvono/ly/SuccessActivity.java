/*
 * Shows the outcome of an order payment. onCreate reads the order id, payment type and optional
 * list of merged order ids from the intent, binds the views and starts SuccessInitThread.
 * loadPayResult builds the result text from the stored order or merged-payment record. For a
 * balance payment it first confirms the trade with the server through postForm. While canExit is
 * false, the back key goes through handleBack: it returns to MainActivity once paymentDone is set,
 * and otherwise shows a wait toast.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.lorvono.adapter.OrderHelper;
import com.lorvono.comm.ClientInfo;
import com.lorvono.data.DataRecord;
import com.lorvono.data.Profile;
import com.lorvono.util.ClickGuard;
import com.lorvono.util.MoneyUtil;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.widget.MyGridView;
import com.qlq.ly.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.cordova.qlj.MD5Util;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

//订单支付结果界面
public class SuccessActivity extends Activity implements View.OnClickListener {
	String ordersId;
	String payType;
	Handler handler = new SuccessHandler(this);

	String orderAmount;// 订单金额
	String tradeStatus;// 交易状态
	/**
	 * Both texts stay empty and paySuccess stays false when loadPayResult matches no payment type.
	 */
	String successMessage = "";
	String successDetail = "";
	boolean paySuccess = false;// 支付是否成功

	private TextView orderButton, ggtButton;
	TextView successText1, successText2, moneyText;
	ImageView successImage;
	private FrameLayout titleLayout;
	MyGridView gridView;
	LinearLayout ggtLayout, mainLayout;
	List items = new ArrayList();
	final List entries = new ArrayList();
	List records = new ArrayList();
	OrderHelper adapter;
	Bundle extras;

	String mergePaymentsId;// 合并支付的id
	/**
	 * Non-null only when the intent carried an "orderids" list; loadPayResult uses this to choose
	 * the merged-payment path.
	 */
	List orderIds;// 合并支付获取订单id的
	SharedPreferences vipPrefs;
	boolean isMergePayment = false;
	/**
	 * While false, the back key is routed to handleBack; enableExit sets it.
	 */
	boolean canExit = false;
	/**
	 * Read by handleBack to decide between leaving and the wait toast; reset to false in onCreate.
	 */
	public boolean paymentDone = false;
	/**
	 * Remaining balance after payment, set in loadPayResult; on the merged path only type 1
	 * assigns it.
	 */
	float balance;

	/**
	 * Posts an empty UTF-8 form to the URL with a 30-second connect timeout. It returns the body
	 * only for HTTP 200 and null for any other status. Any exception becomes a JSON-like text
	 * carrying status -1 and the message, e.g. {status:-1,msg:"..."}.
	 */
	public static String postForm(String Url) {
		String resultStr = null;
		HttpPost request = new HttpPost(Url);
		ArrayList params = new ArrayList();

		try {
			UrlEncodedFormEntity formEntity;
			formEntity = new UrlEncodedFormEntity(params, "UTF-8");

			request.setEntity(formEntity);
			BasicHttpParams params1 = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params1, 30000);
			DefaultHttpClient httpClient = new DefaultHttpClient(params1);
			HttpResponse response;

			try {
				response = httpClient.execute(request);
				// 状态码为200时读取响应内容
				if (response.getStatusLine().getStatusCode() == 200) {
					resultStr = EntityUtils.toString(response.getEntity());
				}
			} finally {
				// Runs even when execute throws, so the per-call client always releases its
				// connections.
				httpClient.getConnectionManager().shutdown();
			}

		} catch (Exception e) {

			resultStr = "{status:-1,msg:\"" + String.valueOf(e.getMessage()) + "\"}";

		}

		return resultStr;
	}

	/**
	 * Always consumes the key. Once paymentDone is set, it finishes this screen and brings
	 * MainActivity forward with CLEAR_TOP, dropping activities above it. Before that it only asks
	 * the user to wait.
	 */
	final boolean handleBack() {
		if (paymentDone) {
			this.finish();
			Intent intent = new Intent();
			intent.setClass(SuccessActivity.this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			Toast.makeText(SuccessActivity.this, "请您稍等，查看支付结果",
					Toast.LENGTH_SHORT).show();
		}
		return true;
	}

	void enableExit() {
		canExit = true;
	}

	// 网络可用时在后台查询支付结果，否则转到网络错误界面
	void startPayResultQuery() {
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			new Thread(new PayResultRunnable(this)).start();
		} else {
			Bundle ba = new Bundle();
			Intent mi2 = new Intent();
			ba.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			mi2.setClass(this, NetWorkErrorActivity.class);
			mi2.putExtras(ba);
			mi2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(mi2);
		}
	}

	// 根据支付方式生成支付结果提示；余额支付需请求服务器完成交易
	void loadPayResult() {
		// Profile comes from the record keyed "profile_<id>" for the current user; its balance
		// feeds the remaining-balance text.
		Profile profile = Profile.load(MyApp.getInstance().getProfileId(), "id",
				"profile_" + MyApp.getInstance().getProfileId());
		// A null orderIds means a single order identified by ordersId. Otherwise the merged
		// payment named by the "mergepaymentsid" extra is used.
		if (orderIds == null) {
			isMergePayment = false;
			DataRecord order = DataRecord.load(ordersId, "orders", 4);
			orderAmount = order.props.get("sumorderstotal").toString();
			tradeStatus = order.props.get("tradestatus").toString();
			balance = profile.balance;
			// payType must be non-null here; "1" is a balance-only payment that has to be
			// confirmed by the server.
			if (payType.equals("1")) {
				// Both values pass through Float.toString into BigDecimal, so the subtraction is
				// decimal: a balance of 100.0 and an amount of "30.5" give 69.5.
				balance = new BigDecimal(Float.toString(profile.balance))
						.subtract(new BigDecimal(Float.toString(Float.parseFloat(orderAmount)))).floatValue();
				String userId = MyApp.getInstance().getProfileId();
				String time = String.valueOf(System.currentTimeMillis());
				String clientId = ClientInfo.getClientId(this);
				// Joins user, order, amount, the literal "orders", a millisecond timestamp and the
				// client id with underscores, e.g. 7_123_30.5_orders_<millis>_<client>. The token
				// is MD5Util.signToken over exactly this string.
				String parameter = userId + "_" + ordersId + "_" + orderAmount + "_orders_" + time + "_"
						+ clientId;
				String token = MD5Util.signToken(parameter);
				// Blocking HTTP call on the calling thread, so this method belongs off the UI
				// thread.
				String result = postForm(MyApp.serverUrl + "/ttwz/api/alipayapi.php?parameter=" + parameter
						+ "&token=" + token);
				// A null reply (non-200) and the status -1 text both fall to the failure message.
				// Only a reply containing TRADE_SUCCESS counts as paid and updates the app-wide
				// balance.
				if (result != null && result.indexOf("TRADE_SUCCESS") != -1) {
					successMessage = "你使用余额支付" + orderAmount + "元！";
					successDetail = "剩余可用余额为" + balance + "元！";
					paySuccess = true;
					MyApp.getInstance().setBalance(String.valueOf(balance));
				} else {
					successMessage = "支付失败!";
					successDetail = "请检查网络情况，稍后再试！";
				}
			} else if (payType.equals("2")) {
				successMessage = "你使用支付宝支付" + orderAmount + "元！";
				balance = profile.balance;
				successDetail = "剩余可用余额为" + balance + "元！";
				paySuccess = true;
			} else if (payType.equals("3")) {
				successMessage = "你使用余额+支付宝支付" + orderAmount + "元！";
				balance = 0.0F;
				successDetail = "剩余可用余额为0元！";
				paySuccess = true;
			} else if (payType.equals("4")) {
				successMessage = "你使用银联支付" + orderAmount + "元！";
				balance = profile.balance;
				successDetail = "剩余可用余额为" + balance + "元！";
				paySuccess = true;
			} else if (payType.equals("5")) {
				successMessage = "你使用余额+银联支付" + orderAmount + "元！";
				balance = 0.0F;
				successDetail = "剩余可用余额为0元！";
				paySuccess = true;
			} else if (payType.equals("6") && MyApp.wechatOnly) {
				successMessage = "你使用微信支付" + orderAmount + "元！";
				balance = profile.balance;
				successDetail = "剩余可用余额为" + balance + "元";
				paySuccess = true;
			} else if (payType.equals("6") && !MyApp.wechatOnly) {
				successMessage = "你使用余额+微信支付" + orderAmount + "元！";
				successDetail = "剩余可用余额为0元";
				balance = 0.0F;
				paySuccess = true;
			}
		} else {
			isMergePayment = true;
			mergePaymentsId = extras.getString("mergepaymentsid");
			// The amount comes from the merged record's total_money rather than a single order's
			// total.
			orderAmount = DataRecord.load(mergePaymentsId, "mergepayments", 4).props.get("total_money")
					.toString();
			if (payType.equals("1")) {
				// Same decimal subtraction, but the amount is read with MoneyUtil.parse instead of
				// Float.parseFloat.
				balance = new BigDecimal(Float.toString(profile.balance))
						.subtract(new BigDecimal(Float.toString(MoneyUtil.parse(orderAmount)))).floatValue();
				String userId = MyApp.getInstance().getProfileId();
				String time = String.valueOf(System.currentTimeMillis());
				String clientId = ClientInfo.getClientId(this);
				// The "_merge_" marker and the merged-payment id take the place of "_orders_" and
				// the order id.
				String parameter = userId + "_" + mergePaymentsId + "_" + orderAmount + "_merge_" + time + "_"
						+ clientId;
				String token = MD5Util.signToken(parameter);
				String result = postForm(MyApp.serverUrl + "/ttwz/api/alipayapi.php?parameter=" + parameter
						+ "&token=" + token);
				if (result != null && result.indexOf("TRADE_SUCCESS") != -1) {
					successMessage = "你使用余额支付" + orderAmount + "元！";
					successDetail = "剩余可用余额为" + balance + "元！";
					paySuccess = true;
					MyApp.getInstance().setBalance(String.valueOf(balance));
				} else {
					successMessage = "支付失败!";
					successDetail = "请检查网络情况，稍后再试！";
				}
			} else if (payType.equals("2")) {
				successMessage = "你使用支付宝支付" + orderAmount + "元";
				successDetail = "剩余可用余额为" + profile.balance + "元";
				paySuccess = true;
			} else if (payType.equals("3")) {
				successMessage = "你使用余额+支付宝支付" + orderAmount + "元！";
				successDetail = "剩余可用余额为0元！";
				paySuccess = true;
			} else if (payType.equals("4")) {
				successMessage = "你使用银联支付" + orderAmount + "元";
				successDetail = "剩余可用余额为" + profile.balance + "元";
				paySuccess = true;
			} else if (payType.equals("5")) {
				successMessage = "你使用余额+银联支付" + orderAmount + "元！";
				successDetail = "剩余可用余额为0元！";
				paySuccess = true;
			} else if (payType.equals("6") && MyApp.wechatOnly) {
				successMessage = "你使用微信支付" + orderAmount + "元！";
				successDetail = "剩余可用余额为" + profile.balance + "元";
				paySuccess = true;
			} else if (payType.equals("6") && !MyApp.wechatOnly) {
				successMessage = "你使用余额+微信支付" + orderAmount + "元！";
				successDetail = "剩余可用余额为0元";
				paySuccess = true;
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent orderIntent;
		switch (v.getId()) {
			case R.id.chkdd:
				// A click reported by ClickGuard as a rapid repeat is dropped, so a double tap
				// opens one screen.
				if (ClickGuard.isFastClick()) return;
				orderIntent = new Intent();
				orderIntent.setClass(SuccessActivity.this,
						WodeDingdanActivity.class);
				startActivity(orderIntent);
				break;

			case R.id.wdggt:
				if (ClickGuard.isFastClick()) return;
				orderIntent = new Intent(this, GgtVips.class);
				startActivity(orderIntent);
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guide_success);
		// When offline the error screen is started, but the setup below still runs.
		if (!NetworkUtil.isNetworkAvailable(this.getApplicationContext())) {
			Bundle ba = new Bundle();
			Intent mi2 = new Intent();
			ba.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			mi2.setClass(SuccessActivity.this, NetWorkErrorActivity.class);
			mi2.putExtras(ba);
			mi2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(mi2);
		}
		// The intent must carry extras: "ordersid" and "zhifuleixing" give ordersId and payType.
		extras = getIntent().getExtras();
		ordersId = extras.getString("ordersid");
		payType = extras.getString("zhifuleixing");
		titleLayout = (FrameLayout) findViewById(R.id.chenggong_title);
		successText1 = (TextView) findViewById(R.id.chenggong_tv1);
		successText2 = (TextView) findViewById(R.id.chenggong_tv2);
		successImage = (ImageView) findViewById(R.id.chenggong);
		orderIds = getIntent().getStringArrayListExtra("orderids");
		orderButton = (TextView) findViewById(R.id.chkdd);
		ggtButton = (TextView) findViewById(R.id.wdggt);
		moneyText = (TextView) findViewById(R.id.money);
		gridView = (MyGridView) findViewById(R.id.mygridview);
		ggtLayout = (LinearLayout) findViewById(R.id.ggtlayout);
		mainLayout = (LinearLayout) findViewById(R.id.layout);
		canExit = false;
		paymentDone = false;// 支付及其他的最终状态标志
		orderButton.setOnClickListener(this);
		ggtButton.setOnClickListener(this);
		vipPrefs = this.getSharedPreferences("vips", MODE_PRIVATE);
		titleLayout.setOnClickListener(new SuccessTitleClickListener(this));

		// Started last, after the extras and all views above are bound.
		new SuccessInitThread(this).start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held back key is handled. With canExit set, a fast repeat
		// returns false; otherwise MainActivity is started and the event still reaches super.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			if (!canExit) {
				return handleBack();
			} else {
				if (ClickGuard.isFastClick()) return false;

				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				startActivity(intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports this page's start and stop to StatService in step with the lifecycle.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
