/*
 * Decides where the splash leads and then finishes it. It goes to the guide on first use or when
 * the installed version code is above the stored one, and to MainActivity otherwise.
 */
package com.lorvono.ttwg.ui.splash;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lorvono.ttwg.MainActivity;
import com.lorvono.ttwg.base.util.DeviceInfo;
import com.lorvono.ttwg.core.social.AppPreferences;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Any message triggers the redirect, since msg.what is not checked.
     */
    @Override
    public void handleMessage(Message msg) {
        Class<?> redirectTo;
        int code = DeviceInfo.getVersionCode(activity, "com.qlq.ly");
        int preCode = AppPreferences.getInstance(activity).getPreBuildCode();

        // 首次使用或版本升级后显示引导页
        if (AppPreferences.getInstance(activity).isFirstUse() || code > preCode) {
            redirectTo = GuideActivity.class;
            // Recording both values means the next launch of the same build skips the guide; a
            // stored code of 5 with 6 installed shows the guide once and stores 6.
            AppPreferences.getInstance(activity).setFirstUse(false);
            AppPreferences.getInstance(activity).setPreBuildCode(code);
        } else {
            redirectTo = MainActivity.class;
        }
        Intent intent = new Intent(activity, redirectTo);
        activity.startActivity(intent);
        this.activity.finish();
    }
}
