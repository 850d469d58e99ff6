/*
 * Handles the string reply to the logout request for the settings screen. A non-empty body that
 * parses to a LogoutResponse reporting success calls onLogoutSuccess, which logs out through the
 * settings model and closes the screen. An empty body, a null parse or an unsuccessful response
 * shows the logout-failure toast instead. Network errors show a network toast, and onFinish hides
 * the progress that logout showed.
 */
package com.lorvono.ttwg.ui.mine.settings;

import android.text.TextUtils;

import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.response.LogoutResponse;
import com.lorvono.ttwg.lithttp.core.http.error.HttpError;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.lithttp.core.http.response.callback.HttpResponseCallback;
import com.qlq.ly.R;

class LogoutRequestCallback extends HttpResponseCallback<String> 
{
    final SettingsActivity activity;
    
    LogoutRequestCallback(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String data, HttpResponse response) 
    {     
        Logger.logWithTag("LOGOUT", "onSuccess data-->" + data);
        if (!TextUtils.isEmpty(data))
        {
            // The activity's settingsModel does the parsing, so initModel must have created it
            // first.
            LogoutResponse logout = activity.settingsModel.parse(data, LogoutResponse.class);
            if (logout == null || !logout.isSuccess())
            {
                ToastUtils.showToastRes(activity, R.string.toast_logout_fail);
                return;
            }
            activity.onLogoutSuccess();
        }
        else
        {
            ToastUtils.showToastRes(activity, R.string.toast_logout_fail);
        }
    }

    @Override
    protected void onFailure(HttpError error, HttpResponse response) 
    {
        ToastUtils.showToastRes(activity, R.string.text_network_not_force);        
    }

    @Override
    protected void onFinish(HttpResponse response) 
    {
        activity.hideProgress();
    }
}
