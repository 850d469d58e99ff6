/*
 * Starts LoginActivity for a result with request code 1 and shows a toast asking the user to log
 * in first. The source goes under key_login_type_from, and in the second overload a sub-type goes
 * under key_login_type_from_type; LoginHandler.onLoginResult reads these keys back.
 */
package com.lorvono.ttwg.core.account;

import android.app.Activity;
import android.content.Intent;

import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.ui.account.LoginActivity;
import com.qlq.ly.R;

public class LoginLauncher {
    public static void launch(Activity activity, int loginTypeFrom) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("key_login_type_from", loginTypeFrom);
        activity.startActivityForResult(intent, 1);
        ToastUtils.showToastRes(activity, R.string.toast_login_first);
    }

    /**
     * The sub-type is echoed back only when loginTypeFrom is 1.
     */
    public static void launch(Activity activity, int loginTypeFrom, int loginTypeFromType) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("key_login_type_from", loginTypeFrom);
        intent.putExtra("key_login_type_from_type", loginTypeFromType);
        activity.startActivityForResult(intent, 1);
        ToastUtils.showToastRes(activity, R.string.toast_login_first);
    }
}
