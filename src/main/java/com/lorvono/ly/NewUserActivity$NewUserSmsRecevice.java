package com.lorvono.ly;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * 通过广播接收短信内容中的验证码
 */
public class NewUserActivity$NewUserSmsRecevice extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// abortBroadcast stops lower-priority receivers of an ordered SMS broadcast from getting
		// this message.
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
						abortBroadcast();

					}
				}
			}
		}
	}
}
