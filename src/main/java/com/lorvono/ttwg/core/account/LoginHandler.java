/*
 * Saves and clears the logged-in account and closes the login screen. After a login request,
 * onLoginResult saves the cookie and user through saveCookies and saveAccount, then posts
 * LoginStateEvent(true). It then sets the activity result from the intent extras that
 * LoginLauncher wrote. logout is also started by JsonResponseParser.parse on an invalid-login
 * error; it removes the stored and in-memory account and posts LoginStateEvent(false).
 */
package com.lorvono.ttwg.core.account;

import android.app.Activity;
import android.content.Intent;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.AccountInfoManager;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.base.util.ToastUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.bean.response.LoginResponse;
import com.lorvono.ttwg.core.EventNames;
import com.lorvono.ttwg.core.JsonResponseParser;
import com.lorvono.ttwg.core.social.LocalDataQuery;
import com.lorvono.ttwg.lithttp.core.http.data.HttpHeader;
import com.lorvono.ttwg.lithttp.core.http.response.HttpResponse;
import com.lorvono.ttwg.ui.BaseActivity2;
import com.qlq.ly.R;

import de.greenrobot.event.EventBus;

public class LoginHandler extends JsonResponseParser {
    public void saveCookies(HttpResponse resp, LoginResponse.User user) {
        // Header names are matched without regard to case; if there is no Set-Cookie header at
        // all, saveAccount receives a null cookie.
        HttpHeader[] heads = resp.getHeaders();
        String cookie = null;
        // Stops at the session cookie; otherwise the last Set-Cookie value is kept
        for (int i = 0; i < heads.length; i++) {
            if (heads[i].getName().equalsIgnoreCase("Set-Cookie")) {
                cookie = heads[i].getValue();
                if (cookie != null && cookie.contains("qianliji_ttwg")) {
                    break;
                }
            }
        }
        Logger.log("Set-Cookie-->" + cookie);
        saveAccount(user, cookie);
    }

    /**
     * Deletes the stored account before saving a new one, so a second login replaces the account
     * instead of updating it; only the user id, user type and cookie are kept.
     */
    public void saveAccount(LoginResponse.User user, String cookie) {
        Account account = LocalDataQuery.getAccount();
        if (account != null) {
            account.delete();
        }
        account = new Account();
        account.setAccountId(user.getUserId());
        account.setUserType(user.getUserType());
        account.setCookie(cookie);
        account.save();
    }

    /**
     * Removes only the persisted account; logout also clears App's in-memory copy.
     */
    public void clearAccount() {
        Account account = LocalDataQuery.getAccount();
        if (account != null) {
            account.delete();
        }
    }

    /**
     * Changes the account held by App, not the one looked up through LocalDataQuery, and does
     * nothing when that account is null.
     */
    public void updateUserType(int userType) {
        Account account = App.getInstance().getAccount();
        if (account != null) {
            account.setUserType(userType);
            account.save();
        }
    }

    /**
     * The steps run in order: stored account, App account, AccountInfoManager, then the event, so
     * subscribers reacting to LoginStateEvent(false) find the account already gone.
     */
    public void logout() {
        clearAccount();
        App.getInstance().setAccount(null);
        AccountInfoManager.reset();
        EventNames.LoginStateEvent loginStateEvent = new EventNames.LoginStateEvent();
        loginStateEvent.setLoggedIn(false);
        EventBus.getDefault().post(loginStateEvent);
    }

    /**
     * The activity must be a BaseActivity2, because the progress dialog is dismissed first on
     * every path, including failure.
     */
    public void onLoginResult(Activity activity, HttpResponse resp, LoginResponse.User user) {
        ((BaseActivity2) activity).dismissProgress();
        // A null response or a null user shows the failure toast and keeps the login screen open.
        if (resp == null || user == null) {
            ToastUtils.showToastRes(activity, R.string.login_fail);
            return;
        }
        saveCookies(resp, user);
        ToastUtils.showToastRes(activity, R.string.login_sucess);
        EventNames.LoginStateEvent loginStateEvent = new EventNames.LoginStateEvent();
        loginStateEvent.setLoggedIn(true);
        EventBus.getDefault().post(loginStateEvent);
        Intent intent = activity.getIntent();
        // Both extras default to 0 when absent, as after a LoginLauncher call without a sub-type.
        int typeFrom = intent.getIntExtra("key_login_type_from", 0);
        int typeFromType = intent.getIntExtra("key_login_type_from_type", 0);
        Intent returnIntent;
        // Source 0 finishes without calling setResult, so the caller receives RESULT_CANCELED.
        if (typeFrom == 0) {
            activity.finish();
            return;
        }
        switch (typeFrom) {
            // Source 1 returns the caller's sub-type, while sources 2 to 5 echo their own number.
            case 1:
                returnIntent = new Intent();
                returnIntent.putExtra("key_login_type_from_type", typeFromType);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
                return;
            case 2:
                returnIntent = new Intent();
                returnIntent.putExtra("key_login_type_from", 2);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
                return;
            case 3:
                returnIntent = new Intent();
                returnIntent.putExtra("key_login_type_from", 3);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
                return;
            case 4:
                returnIntent = new Intent();
                returnIntent.putExtra("key_login_type_from", 4);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
                return;
            case 5:
                returnIntent = new Intent();
                returnIntent.putExtra("key_login_type_from", 5);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
                return;
            // Any other source, such as 6, returns with the activity still open and no result set.
            default:
                return;
        }
    }
}
