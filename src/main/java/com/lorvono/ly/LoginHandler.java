package com.lorvono.ly;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.lorvono.common.LoginState;
import com.lorvono.config.AppConfig;
import com.lorvono.util.LoginSessionUtil;
import com.lorvono.util.MyApp;
import com.lorvono.widget.ToastUtil;

/**
 * The login screen's results: 0 the password matched (the profile is kept and the main screen
 * opens), 1 the automatic login from the saved profile ended (arg1 1 when it matched), 2 the
 * account or the password is wrong.
 */
class LoginHandler extends Handler {
	private final LoginActivity activity;

	LoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			SharedPreferences.Editor editor = activity.prefs.edit();
			editor.putString("PROFILEID", MyApp.getInstance().getProfileId());
			editor.putString("MOBILE", activity.pendingAccount);
			editor.putString("GIVENNAME", MyApp.getInstance().getNickname());
			editor.putString("ANONYMITY", "false");
			if (activity.rememberBox.isChecked()) {
				editor.putString("ISCHECK", "true");
				editor.putString("AUTO_ISCHECK", "true");
				editor.putString("USER_NAME", activity.pendingAccount);
				editor.putString("PASSWORD", activity.pendingPassword);
			} else {
				editor.putString("ISCHECK", "false");
				editor.putString("AUTO_ISCHECK", "false");
			}
			editor.commit();
			AppConfig.needLogin = false;
			LoginState.loggedOut = false;
			LoginSessionUtil.startSession(MyApp.getInstance().getProfileId(), activity);
			ToastUtil.show(activity, "登录成功");
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();
			break;
		case 1:
			if (msg.arg1 != 1) {
				ToastUtil.show(activity, "自动登录失败，请重新登录");
			}
			break;
		case 2:
			ToastUtil.show(activity, "手机号码或密码错误");
			break;
		default:
			break;
		}
	}
}
