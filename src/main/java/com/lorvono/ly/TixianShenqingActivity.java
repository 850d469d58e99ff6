/*
 * Runs the withdrawal request screen: it fills a form from the saved profile, lets the user pick a
 * bank or Alipay, and records a cash-out request. onCreate loads the ProfileRecord once and keeps
 * it in a field, and it captures the starting balance. Listener objects receive this activity and
 * work on its fields and views. submitWithdrawal then takes the form values and deducts the amount
 * from that same profile. It saves the profile and writes a takecashs record, plus an alipays
 * record when Alipay is the selected bank. The static current field and hasFrozenFunds let other
 * code reach the live screen and check for frozen withdrawals.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lorvono.comm.DeviceUtil;
import com.lorvono.data.DataRecord;
import com.lorvono.data.ProfileRecord;
import com.lorvono.data.QueryBuilder;
import com.lorvono.util.MyApp;
import com.lorvono.util.NetworkUtil;
import com.lorvono.util.PriceUtil;
import com.qlq.ly.R;

import java.math.BigDecimal;
import java.util.List;

public class TixianShenqingActivity extends Activity {
	/**
	 * Balance after the deduction, set only by submitWithdrawal and stored into the profile before
	 * any record is written.
	 */
	float newBalance = 0f;
	private ArrayAdapter bankAdapter;
	EditText accountNumberField;
	EditText accountNameField;
	EditText remarkField;
	EditText amountField;
	EditText idCardField;
	TextView accountLabel;
	TextView accountNameLabel;
	Spinner bankSpinner;
	/**
	 * Starts as the spinner's placeholder entry and is replaced by the saved bank in onCreate.
	 * submitWithdrawal stores it as the record's bank and compares it to "支付宝" to decide whether
	 * an Alipay record is made.
	 */
	String selectedBank = "请选择开户银行";
	private String savedBank = "请选择开户银行";
	boolean hasSavedBank = false;
	boolean hasSavedAccount = false;
	boolean hasSavedName = false;
	boolean hasAmount = false;
	boolean hasRemark = false;
	ActivityHelper activityHelper;
	private ProfileRecord profile;
	/**
	 * Profile balance as loaded in onCreate, before any deduction; the takecashs record stores it
	 * as "money" next to the new balance.
	 */
	private float originalBalance;
	/**
	 * Points at the live instance so other classes can reach the screen; onDestroy clears it.
	 */
	public static TixianShenqingActivity current = null;
	/**
	 * True when the profile already holds an ID card number, in which case the field is filled and
	 * disabled.
	 */
	boolean idCardLocked = false;
	private Button backButton;
	RelativeLayout withdrawLayout;
	private FrameLayout titleBar;
	private String[] bankNames;
	Button submitButton;
	int pendingCount;
	private TextView balanceView;
	TextView feeLabel;
	TextView realAmountLabel;
	TextView statusLabel;
	TextView dateLabel;
	TextView newBalanceLabel;
	TextView tipLabel;
	TextView noteLabel;
	TextView limitLabel;
	TextView hintLabel;
	TextView idCardHintView;
	TextView idCardTipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_tixianshenqing);
		// Starting the error screen does not return early, so the rest of the setup below still
		// runs when the network is down.
		if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			Bundle b = new Bundle();
			Intent intent = new Intent();
			b.putString("mynetwork", "当前网络不可用，请检查网络状态！重新登录");
			intent.setClass(TixianShenqingActivity.this,
					NetWorkErrorActivity.class);
			intent.putExtras(b);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		current = this;
		activityHelper = new ActivityHelper(this);

		withdrawLayout = (RelativeLayout) findViewById(R.id.tixianll);
		titleBar = (FrameLayout) findViewById(R.id.txsq_title);
		submitButton = (Button) findViewById(R.id.txsq_bt1);
		backButton = (Button) findViewById(R.id.txsq_bt2);
		accountNumberField = (EditText) findViewById(R.id.txsq_et2);
		accountNameField = (EditText) findViewById(R.id.txsq_et3);
		amountField = (EditText) findViewById(R.id.txsq_et4);
		remarkField = (EditText) findViewById(R.id.txsq_et5);
		idCardField = (EditText) findViewById(R.id.txsq_sfz1);
		accountLabel = (TextView) findViewById(R.id.txsq_tx2);
		accountNameLabel = (TextView) findViewById(R.id.txsq_tx3);
		balanceView = (TextView) findViewById(R.id.txsq_tx5);
		// The balance label is read from the app-wide MyApp instance, not from the profile loaded
		// below.
		balanceView.setText(String.valueOf(MyApp.getInstance().getBalance()) + "元");
		feeLabel = (TextView) findViewById(R.id.txsq_tx7);
		realAmountLabel = (TextView) findViewById(R.id.txsq_tx8);
		statusLabel = (TextView) findViewById(R.id.txsq_tx9);
		dateLabel = (TextView) findViewById(R.id.txsq_tx10);
		newBalanceLabel = (TextView) findViewById(R.id.txsq_tx11);
		tipLabel = (TextView) findViewById(R.id.txsq_tx12);
		noteLabel = (TextView) findViewById(R.id.txsq_tx13);
		limitLabel = (TextView) findViewById(R.id.txsq_tx14);
		hintLabel = (TextView) findViewById(R.id.txsq_tx15);

		idCardHintView = (TextView) findViewById(R.id.txsq_sfzts1);
		idCardTipView = (TextView) findViewById(R.id.txsq_sfzts);
		profile = ProfileRecord.find(MyApp.getInstance().getProfileId(), "id", "profile");
		// Empty profile fields come back as the literal text "null", so each field is checked
		// against that string before it fills an input. The matching has* flag records that a
		// saved value was used.
		if (!"null".equals(profile.accountNumber)) {
			accountNumberField.setText(profile.accountNumber);
			hasSavedAccount = true;
		}
		if (!"null".equals(profile.accountName)) {
			accountNameField.setText(profile.accountName);
			hasSavedName = true;
		}
		if (!"null".equals(profile.bank)) {
			hasSavedBank = true;
			selectedBank = profile.bank;
			savedBank = profile.bank;
			// The two labels change with the payment target, for example "支付宝账号：" when the saved
			// bank is Alipay and "银行卡号：" for any other bank.
			if (savedBank.equals("支付宝")) {
				accountLabel.setText("支付宝账号：");
				accountNameLabel.setText("收款人姓名：");
			} else {
				accountLabel.setText("银行卡号：");
				accountNameLabel.setText("开户名：");
			}
		}
		// Both "null" and the empty string count as no ID card, so the field stays editable. Any
		// other value is shown and locked against editing.
		if ("null".equals(profile.idCard) || "".equals(profile.idCard)) {
			idCardLocked = false;
			idCardField.setEnabled(true);
		} else {
			idCardField.setText(profile.idCard);
			idCardField.setEnabled(false);
			idCardLocked = true;
		}

		originalBalance = profile.balance;
		bankSpinner = (Spinner) findViewById(R.id.txsq_et1);
		bankNames = new String[] { "请选择开户银行", "支付宝", "中国农业银行", "中国工商银行",
				"中国建设银行", "中国银行", "交通银行" };
		bankAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, bankNames);
		bankSpinner.setAdapter(bankAdapter);
		bankAdapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		// Selects the list entry equal to the saved bank. If the saved bank is not among the seven
		// names, no entry matches and the spinner keeps index 0, the placeholder.
		for (int i = 0; i < bankNames.length; i++) {
			if (bankNames[i].equals(savedBank)) {
				bankSpinner.setSelection(i, true);
				break;
			}
		}
		// Each listener gets this activity so it can update the fields and flags above as the user
		// types or picks a bank.
		bankSpinner.setOnItemSelectedListener(new BankSpinnerListener(this));
		withdrawLayout.setOnTouchListener(new HideKeyboardTouchListener(this));
		titleBar.setOnClickListener(new TitleClickListener5(this));
		backButton.setOnClickListener(new BackClickListener(this));
		submitButton.setOnClickListener(new SubmitClickListener2(this));
		accountNumberField
				.addTextChangedListener(new AccountNumberWatcher(this));
		accountNameField.addTextChangedListener(new AccountNameWatcher(this));
		amountField.addTextChangedListener(new AmountWatcher(this));
		remarkField.addTextChangedListener(new RemarkWatcher2(this));
		idCardField.addTextChangedListener(new IdCardWatcher(this));
		// Closes any open prompt activity once this screen is ready.
		if (TishiAcitivity.instance != null) {
			TishiAcitivity.instance.finish();
		}
	}

	/**
	 * Checks for any non-deleted frozenlist entry of the current profile with status "Frozen"
	 * whose module is "TakeCashs". It returns true if at least one such entry exists.
	 */
	public static boolean hasFrozenFunds() {
		List results = QueryBuilder.from("Content").table("frozenlist")
				.where("type", "eic", "frozenlist")
				.where("my.deleted", "=", "0")
				.where("my.profileid", "=", MyApp.getInstance().getProfileId())
				.where("my.frozenliststatus", "=", "Frozen")
				.where("my.semodule", "=", "TakeCashs").results();
		if (results.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Reads the amount straight from the input field and does no range or balance checks of its
	 * own. Callers must validate the form first.
	 */
	public final void submitWithdrawal() {
		// The subtraction is done in decimal on the floats' string forms so it does not pick up
		// binary rounding. For example, 100.1 minus 50.05 gives exactly 50.05 before it is turned
		// back into a float.
		newBalance = new BigDecimal(Float.toString(profile.balance))
				.subtract(new BigDecimal(Float.toString(PriceUtil
						.parseAmount(amountField.getText().toString())))).floatValue();
		// The profile is saved with the reduced balance and the current ID card text before the
		// withdrawal records are written.
		profile.balance = newBalance;
		profile.idCard = idCardField.getText().toString();
		profile.save("profile");
		// 付款方式
		String payType;
		// Labels the user's payment history. Any non-deleted order paid by Alipay, WeChat Pay or
		// UnionPay gives "有现金支付". Failing that, a balance-paid order gives "纯余额支付", and no such
		// orders give "无支付".
		List orders = QueryBuilder.from("Content").table("orders")
				.where("type", "eic", "orders").where("my.deleted", "=", "0")
				.where("my.payment", "in", "支付宝,微信支付,银联支付")
				.where("my.purchases", "=", MyApp.getInstance().getProfileId()).limit(1).results();
		if (orders.size() > 0) {
			payType = "有现金支付";
		} else {
			List orders2 = QueryBuilder.from("Content").table("orders")
					.where("type", "eic", "orders")
					.where("my.deleted", "=", "0")
					.where("my.payment", "=", "余额支付")
					.where("my.purchases", "=", MyApp.getInstance().getProfileId()).limit(1)
					.results();
			if (orders2.size() > 0) {
				payType = "纯余额支付";
			} else {
				payType = "无支付";
			}
		}
		// 新建提现记录
		DataRecord takeCashRecord = DataRecord.create("takecashs", "", false, 0);
		takeCashRecord.values.put("deleted", 0);
		takeCashRecord.values.put("profileid", profile.id);
		takeCashRecord.values.put("takecashsdatetime", NetworkUtil.getCurrentDateTime());
		takeCashRecord.values.put("bank", selectedBank);
		takeCashRecord.values.put("bankname", accountNameField.getText().toString());
		takeCashRecord.values.put("bankaccount", accountNumberField.getText()
				.toString());
		// The amount is stored as text with a leading minus, so an input of "50" becomes "-50".
		takeCashRecord.values.put("amount",
				"-" + amountField.getText().toString());
		// "money" holds the balance as loaded when the screen opened, and "newmoney" the balance
		// after this deduction.
		takeCashRecord.values.put("money", originalBalance);
		takeCashRecord.values.put("newmoney", profile.balance + "");
		takeCashRecord.values.put("takecashsstatus", "待处理");
		takeCashRecord.values.put("subscribestatus", "0");
		takeCashRecord.values.put("frozenstatus", "0");
		takeCashRecord.values.put("platform", "安卓");
		takeCashRecord.values.put("browser",
				"APP " + DeviceUtil.getAppVersionName(this) + "_"
						+ DeviceUtil.getAppVersionCode(this));
		takeCashRecord.values.put("paymethode_history", payType);
		takeCashRecord.save("takecashs");

		// 支付宝提现
		if (selectedBank.equals("支付宝")) {
			DataRecord alipayRecord = DataRecord.create("alipays", "", false, 0);
			// 手续费限定在 1 到 25 之间
			float fee = PriceUtil.calculateFee(PriceUtil
					.parseAmount(amountField.getText().toString()), 0.005F);
			if (fee <= 1) {
				fee = 1;
			}
			if (fee >= 25) {
				fee = 25;
			}
			// The net payout is derived from the same parsed amount and the clamped fee.
			float realAmount = PriceUtil.calculateRealAmount(PriceUtil
					.parseAmount(amountField.getText().toString()), fee);
			alipayRecord.values.put("deleted", 0);
			alipayRecord.values.put("profileid", profile.id);
			alipayRecord.values.put("addate", NetworkUtil.getCurrentDateTime());
			alipayRecord.values.put("alipays_accountname", accountNameField
					.getText().toString());
			alipayRecord.values.put("alipays_accountid", accountNumberField
					.getText().toString());
			alipayRecord.values.put("alipays_money",
					"-" + amountField.getText().toString());
			alipayRecord.values.put("alipays_fee", fee);
			alipayRecord.values.put("alipays_realmoney", realAmount);
			alipayRecord.values.put("status", "待处理");
			alipayRecord.values.put("handledate", "");
			alipayRecord.values.put("handlereason", "");
			alipayRecord.values.put("requestdate", "");
			alipayRecord.values.put("alipays_from_type", "takecashs");
			// Links this record to the takecashs record, whose id is read after that record has
			// been saved.
			alipayRecord.values.put("alipays_from_id", takeCashRecord.id);
			alipayRecord.values.put("subscribestatus", "0");
			alipayRecord.values.put("frozenstatus", "0");
			alipayRecord.values.put("paymethode_history", payType);
			alipayRecord.values.put("platform", "安卓");
			alipayRecord.values.put("browser",
					"APP " + DeviceUtil.getAppVersionName(this) + "_"
							+ DeviceUtil.getAppVersionCode(this));
			alipayRecord.save("alipays");
		}

	}

	/**
	 * On Back, it also closes the prompt activity if one is open, finishes this screen, and then
	 * still passes the key to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (TishiAcitivity.instance != null) {
				TishiAcitivity.instance.finish();
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points here, so a newer instance that
		// already replaced it is left alone.
		if (current == this)
			current = null;
		super.onDestroy();
	}
}
