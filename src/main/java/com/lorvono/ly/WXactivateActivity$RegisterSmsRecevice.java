package com.lorvono.ly;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

public class WXactivateActivity$RegisterSmsRecevice extends BroadcastReceiver { 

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
