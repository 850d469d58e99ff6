/*
 * Application subclass that makes itself available as a static singleton and holds the logged-in
 * Account. onCreate starts crash reporting, location and the ActiveAndroid database, and only then
 * publishes the instance. The account is read from the local database the first time it is needed.
 */
package com.lorvono.ttwg;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.lorvono.ttwg.base.util.MetaDataUtils;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.core.social.LocalDataQuery;
import com.lorvono.ttwg.core.social.LocationHelper;
import com.tencent.bugly.crashreport.CrashReport;

public class App extends Application {
    private static App instance;
    private Account account;

    public static App getInstance() {
        return instance;
    }

    @Override public void onCreate() {
        super.onCreate();
        initBugly();
        LocationHelper.getInstance().locate(this);
        ActiveAndroid.initialize(this);
        // The instance is set last, so getInstance returns null until onCreate has finished.
        instance = this;
    }

    /**
     * 集成bugly
     */
    private void initBugly() {
        String bugly_app_id = MetaDataUtils.getMetaData(this, "BUGLY_APP_ID");
        // Crash reporting is skipped when the manifest has no BUGLY_APP_ID meta-data.
        if (bugly_app_id != null) {
            CrashReport.initCrashReport(this, bugly_app_id, AppConfig.DEBUG);
        }
    }

    /**
     * Account 为 null 时从本地加载
     */
    private void ensureAccount() {
        if (account == null) {
            // Get account from DB
            account = LocalDataQuery.getAccount();
        }
    }

    public Account getAccount() {
        ensureAccount();
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

}
