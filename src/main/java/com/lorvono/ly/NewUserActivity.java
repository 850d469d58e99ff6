/*
 * Registration form that collects account, passwords, name, invitation code and an SMS
 * verification code. onCreate binds the fields, starts location lookup with this activity as the
 * callback, and pre-fills the account with the device's own number when it has a usable form. It
 * also attaches a separate listener object to each control. A static receiver reads incoming SMS
 * and writes the expected code into the static codeInput field once smsCode is non-zero. onDestroy
 * marks the screen destroyed, drops pending handler messages, releases the static field if it is
 * this screen's, and stops the location client.
 */
package com.lorvono.ly;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.lorvono.util.LocationCallback;
import com.lorvono.util.LocationHelper;
import com.qlq.ly.R;

public class NewUserActivity extends Activity implements LocationCallback {
	/**
	 * Static, so the SMS receiver can fill in the code without a reference to the activity. It
	 * holds the field of the most recently created instance until that instance is destroyed.
	 */
	static AutoCompleteTextView codeInput;
	RelativeLayout dialogSpace;
	Button codeButton;
	EditText accountInput, password1Input, password2Input, nameInput,
			invitationCodeInput;
	private TextView linkText8;
	private TextView linkText9;
	CheckBox checkBox;
	String longitude, latitude, unusedText;
	boolean destroyed = false;
	/**
	 * Starting value for the code button's countdown, in seconds.
	 */
	int countdownSeconds = 60;
	String messageText = "对不起，该手机号码已经被使用";
	/**
	 * 自动填入验证码
	 */
	static int smsCode = 0;
	/**
	 * 提交
	 */
	private Button okButton;
	/**
	 * 定位服务
	 */
	private LocationHelper locationHelper;
	/**
	 * 活动标记
	 */
	boolean active = true;
	/**
	 * Handler
	 */
	Handler handler = new NewUserHandler(this);

	/**
	 * 标记已销毁并关闭本Activity
	 */
	static void closeActivity(NewUserActivity activity) {
		// Sets the flag before finish(), so work still running for this screen can see that it is
		// closing.
		activity.destroyed = true;
		activity.finish();
	}

	/**
	 * 创建本Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guide_newuser);

		accountInput = (EditText) this.findViewById(R.id.register_account);
		password1Input = (EditText) this.findViewById(R.id.register_password1);
		password2Input = (EditText) this.findViewById(R.id.register_password2);
		invitationCodeInput = (EditText) this
				.findViewById(R.id.register_invitationcode);
		nameInput = (EditText) this.findViewById(R.id.register_name);
		codeInput = (AutoCompleteTextView) this
				.findViewById(R.id.register_code);
		okButton = (Button) this.findViewById(R.id.register_btn_ok);

		linkText8 = (TextView) this.findViewById(R.id.grzl_tx8);
		linkText9 = (TextView) this.findViewById(R.id.grzl_tx9);
		checkBox = (CheckBox) this.findViewById(R.id.grzl_cb1);
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		locationHelper = new LocationHelper(this, this);
		locationHelper.start();

		nameInput.addTextChangedListener(new NameTextWatcher(this));
		if (tm != null) {
			String phoneNumber = tm.getLine1Number();
			// A number of "0" is treated the same as a missing one.
			if (phoneNumber != null && !phoneNumber.equals("0")) {
				String phone = "";
				// A number starting with "+" and longer than 11 characters keeps its last 11, e.g.
				// a 14-character number drops its 3-character prefix. Without "+", only a number
				// of exactly 11 characters is kept. Any other form leaves phone empty, and the
				// field is still set to "".
				if (phoneNumber.startsWith("+")) {
					if (phoneNumber.length() > 11) {
						phone = phoneNumber.substring(phoneNumber.length() - 11,
								phoneNumber.length());
					}
				} else {
					if (phoneNumber.length() == 11) {
						phone = phoneNumber;
					}
				}
				accountInput.setText(phone);
			}
		}

		dialogSpace = (RelativeLayout) findViewById(R.id.logindialog_space);

		dialogSpace.setOnTouchListener(new DialogSpaceTouchListener(this));

		linkText8.setOnClickListener(new LinkText8ClickListener(this));
		linkText9.setOnClickListener(new LinkText9ClickListener(this));

		okButton.setOnClickListener(new OkButtonClickListener(this));

		codeButton = (Button) this.findViewById(R.id.register_btn_code);
		codeButton.setOnClickListener(new CodeButtonClickListener(this));
	}

	/**
	 * 销毁本Activity
	 */
	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
		// Drops queued messages with what 0, so the handler does not act on a finished screen.
		handler.removeMessages(0);
		// Cleared only when the field belongs to this instance, so destroying an older screen
		// leaves a newer screen's field in place.
		if (codeInput != null && codeInput.getContext() == this) {
			codeInput = null;
		}
		if (locationHelper != null && locationHelper.client != null) {
			locationHelper.client.stop();
		}
	}

	@Override
	public void completeLocation(BDLocation location) {
		// Invoked through the callback given to LocationHelper in onCreate. Each call replaces
		// both stored strings.
		latitude = location.h();
		longitude = location.i();
	}

	/**
	 * 通过广播接收短信内容中的验证码
	 */
	public static class NewUserSmsRecevice extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					"android.provider.Telephony.SMS_RECEIVED")) {
				// ---获取传送过来的短信内容---

				StringBuffer sb = new StringBuffer();
				Bundle bundle = intent.getExtras();
				SmsMessage[] msgs = null;
				String str = null;
				if (bundle != null) {
					Object[] pdus = (Object[]) bundle.get("pdus");
					msgs = new SmsMessage[pdus.length];
					// str ends up holding the bodies of all PDUs joined in order, and that text is searched.
					for (int i = 0; i < msgs.length; i++) {
						msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
						sb.append(msgs[i].getMessageBody());
					}
					str = sb.toString();
					// The field is filled only when a code is expected, the screen is still there and the
					// body contains the code's decimal digits, e.g. 4821 matches "code 4821".
					if (NewUserActivity.smsCode != 0 && str != null && NewUserActivity.codeInput != null) {
						if (str.indexOf(NewUserActivity.smsCode + "") != -1) {
							NewUserActivity.codeInput
									.setText(NewUserActivity.smsCode + "");
							// For an ordered SMS broadcast, this stops lower-priority receivers
							// from getting the message.
							abortBroadcast();

						}
					}
				}
			}
		}
	}

}
