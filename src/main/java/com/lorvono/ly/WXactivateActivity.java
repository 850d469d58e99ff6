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
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.qlq.ly.R;

public class WXactivateActivity extends Activity {

	AutoCompleteTextView accountInput; // 手机号码
	EditText password1Input, password2Input; // 两个密码
	static int smsCode=0; 
	EditText inviteCodeInput; // 邀请码
	static AutoCompleteTextView codeInput;
	private Button submitButton;
	Button sendCodeButton;

	RelativeLayout rootLayout;

	WxRegisterTask registerTask;

	String unusedValue;

	String profileId;
	String loginOk;

	String lastPhone = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxactivate);

		this.accountInput = ((AutoCompleteTextView) findViewById(R.id.register_account));
		this.password1Input = ((EditText) findViewById(R.id.register_password1));//设置密码
		this.password2Input = ((EditText) findViewById(R.id.register_password2));//确认密码
		this.codeInput = ((AutoCompleteTextView) findViewById(R.id.register_code));
		this.inviteCodeInput = ((EditText) findViewById(R.id.register_invitationcode));
		this.registerTask = new WxRegisterTask(this);
		// 确认按钮
		this.submitButton = ((Button) findViewById(R.id.register_btn_ok));

		Bundle bundle = getIntent().getExtras();
		this.profileId = bundle.getString("profileid");
		this.loginOk = bundle.getString("loginok");
		
		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		// 获取本机号 
		if (tm != null) {
			String  str = tm.getLine1Number();
			if (str != null && !str.equals("0")) {
				String phone = "";
				if (str.startsWith("+")) {
					if (str.length() > 11) {
						phone = str.substring(str.length() - 11, str.length());
					}
				} else {
					if (str.length() == 11) { // 11位手机号？
						phone = str;
					}
				}
				this.accountInput.setText(phone);
			}
		} 
		
		rootLayout = (RelativeLayout) findViewById(R.id.logindialog_space);
		this.rootLayout.setOnTouchListener(new WxTouchListener(this));

		this.submitButton.setOnClickListener(new WxOkClick(this));

		sendCodeButton = (Button) findViewById(R.id.register_btn_code); // 发送确认码
		this.sendCodeButton.setOnClickListener(new WxSendCodeClick(this));
	}

	Handler smsHandler = new WxHandler(this);
 
	@Override
	protected void onDestroy() {
		if (codeInput != null && codeInput.getContext() == this) {
			codeInput = null;
		}
		super.onDestroy();
	}

	public static class RegisterSmsRecevice extends BroadcastReceiver { 

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
				// 读取信息
				String str = null;
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					Object[] obj = (Object[]) bundle.get("pdus");
					SmsMessage[] msgs = new SmsMessage[obj.length];
					for (int i = 0; i < obj.length; i++) {
						msgs[i] = SmsMessage.createFromPdu((byte[]) obj[i]);
					}
					for (SmsMessage msg : msgs) {
						str = (str == null ? "" : str) + msg.getMessageBody();
					}
				}
				if (WXactivateActivity.smsCode!=0 && WXactivateActivity.codeInput != null) {
					if (str != null) { // 收到短信
						if (str.indexOf((WXactivateActivity.smsCode)+"") != -1) {
							WXactivateActivity.codeInput.setText(""+WXactivateActivity.smsCode);
							// 终止广播
							abortBroadcast();
						}
					}
				}
				 
			}
		}

	}

}
