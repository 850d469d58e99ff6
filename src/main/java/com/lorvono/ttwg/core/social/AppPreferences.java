/*
 * Wraps the app's default shared preferences in a lazily created singleton that stores a user id,
 * two JSON string values, a first-use flag and a previous build code. Each setter opens an editor
 * and writes with commit, so the value is on disk before the call returns. Each getter reads the
 * preferences again and falls back to a fixed default when the key is absent. The context passed
 * to the first getInstance call is the one every later call uses.
 */
package com.lorvono.ttwg.core.social;

import android.content.Context;
import android.preference.PreferenceManager;

public class AppPreferences {

    private static final String KEY_USER_ID = "ttwg_user_id";

    private static final String KEY_LOGISTICS_COMPANIES_ID = "ttwg_logistics_companies_id";

    private static final String KEY_BANK_LIST_ID = "ttwg_bank_list_id";

    private static final String KEY_COOKIE = "ttwg_cookie";

    private static final String KEY_FIRST_USE = "is_first_use";

    private static final String KEY_PRE_BUILD_CODE = "pre_build_code";

    private static final String EMPTY_JSON_OBJECT = "{}";

    /**
     * Holds the same text as the empty-object default, so getBankListId returns "{}" when nothing
     * has been stored.
     */
    private static final String EMPTY_JSON_ARRAY = EMPTY_JSON_OBJECT;

    private static final boolean DEFAULT_FIRST_USE = true;

    private static final int DEFAULT_PRE_BUILD_CODE = 0;

    /**
     * Public so callers can compare getUserId against it; a null result means no user id is
     * stored.
     */
    public static final String DEFAULT_USER_ID = null;

    private static AppPreferences instance;

    private Context context;

    private AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * Not synchronized. The first caller's context is kept, and the context argument of any later
     * call is ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * commit writes synchronously on the calling thread and its boolean result is dropped. Passing
     * null removes the key, so getUserId then returns DEFAULT_USER_ID.
     */
    public void setUserId(String userId) {
        PreferenceManager.getDefaultSharedPreferences(this.context).edit()
                        .putString(KEY_USER_ID, userId).commit();
    }

    public String getUserId() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getString(KEY_USER_ID,
                        DEFAULT_USER_ID);
    }

    public void setLogisticsCompaniesId(String logisticsCompaniesId) {
        PreferenceManager.getDefaultSharedPreferences(this.context).edit()
                        .putString(KEY_LOGISTICS_COMPANIES_ID, logisticsCompaniesId).commit();
    }

    public String getLogisticsCompaniesId() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getString(
                        KEY_LOGISTICS_COMPANIES_ID, EMPTY_JSON_OBJECT);
    }

    public void setBankListId(String bankListId) {
        PreferenceManager.getDefaultSharedPreferences(this.context).edit()
                        .putString(KEY_BANK_LIST_ID, bankListId).commit();
    }

    public String getBankListId() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getString(
                        KEY_BANK_LIST_ID, EMPTY_JSON_ARRAY);
    }

    public void setFirstUse(boolean firstUse) {
        PreferenceManager.getDefaultSharedPreferences(this.context).edit()
                        .putBoolean(KEY_FIRST_USE, firstUse).commit();
    }

    /**
     * Defaults to true, so a fresh install reports first use until setFirstUse(false) has been
     * stored.
     */
    public boolean isFirstUse() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean(
                        KEY_FIRST_USE, DEFAULT_FIRST_USE);
    }

    public void setPreBuildCode(int versionCode) {
        PreferenceManager.getDefaultSharedPreferences(this.context).edit()
                        .putInt(KEY_PRE_BUILD_CODE, versionCode).commit();
    }

    /**
     * Returns 0 until setPreBuildCode has stored a version code.
     */
    public int getPreBuildCode() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getInt(
                        KEY_PRE_BUILD_CODE, DEFAULT_PRE_BUILD_CODE);
    }

}
