/*
 * Builds HTTP requests that carry a fixed set of client headers on top of the base request type.
 * Every constructor passes its arguments to the parent first and then calls addHeaders, so headers
 * are added to a request that is already set up. The header values are read once, at construction:
 * the current account's cookie, client and system identifiers, the OS version, the device model,
 * the app's version name and code, the network type and the channel from manifest meta-data. A
 * request built before login or before a network change keeps the values it was given.
 */
package com.lorvono.ttwg.base.net;

import com.lorvono.ttwg.App;
import com.lorvono.ttwg.base.util.DeviceInfo;
import com.lorvono.ttwg.base.util.Logger;
import com.lorvono.ttwg.bean.common.Account;
import com.lorvono.ttwg.core.social.LocationHelper;
import com.lorvono.ttwg.lithttp.core.http.request.HttpRequest;
import com.lorvono.ttwg.lithttp.core.http.request.error.ErrorListener;
import com.lorvono.ttwg.lithttp.core.http.request.method.HttpMethod;
import com.lorvono.ttwg.lithttp.core.http.request.param.RequestListener;
import com.lorvono.ttwg.lithttp.core.http.response.ResponseListener;

/**
 * Header names and fixed values are private constants. CLIENT_TYPE_APP "1" marks an Android
 * client, and CHANNEL_META_KEY names the manifest meta-data entry that is read for the channel
 * header.
 */
public class AppRequest extends HttpRequest {
    // header常量
    // 客户端类型。
    private static final String CLIENT_TYPE_HEADER = "client-type";
    // 帐户的cookie信息
    private static final String COOKIE_HEADER = "Cookie";
    // 安卓系统
    private static final String SYSTEM_HEADER = "system";
    // 安卓系统版本
    private static final String SYSVERSION_HEADER = "sysversion";
    // 手机型号
    private static final String DEVICE_HEADER = "device";
    // app版本名称
    private static final String APPVERSION_HEADER = "appversion";
    // 构建版本。
    private static final String APPBUILD_HEADER = "appbuild";
    // 网络类型
    private static final String NETTYPE_HEADER = "nettype";
    // 所在地区
    private static final String AREA_HEADER = "area";
    // 渠道号
    private static final String CHANNEL_HEADER = "channel";
    // 客户端类型，1为安卓。
    private static final String CLIENT_TYPE_APP = "1";
    // 安卓系统
    private static final String SYSTEM_ANDROID = "Android";
    // app包名
    private static final String APP_PACKAGE = "com.qlq.ly";
    // 渠道参数
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";

    public AppRequest(String url) {
        super(url);
        addHeaders();
    }

    public AppRequest(String url, RequestListener listener) {
        super(url, listener);
        addHeaders();
    }

    public AppRequest(String url, RequestListener listener,
                      ResponseListener<?> responseListener,
                      ErrorListener errorListener, HttpMethod method) {
        super(url, listener, responseListener, errorListener, method);
        addHeaders();
    }

    // 添加header
    private void addHeaders() {
        // The cookie header is added only when an account exists and has a non-null cookie, so a
        // logged-out client still sends every other header. Version name and code are looked up
        // for the fixed APP_PACKAGE name rather than the context's own package. The code is turned
        // into text with String.valueOf, so 12 becomes "12".
        Account account = App.getInstance().getAccount();
        String cookie = null;
        if (account != null)
            cookie = account.getCookie();
        // 添加帐户cookie信息
        if (cookie != null)
            addHeader(COOKIE_HEADER, cookie);
        // 客户端类型，1为安卓。
        addHeader(CLIENT_TYPE_HEADER, CLIENT_TYPE_APP);
        // 安卓系统
        addHeader(SYSTEM_HEADER, SYSTEM_ANDROID);
        // 安卓系统版本
        addHeader(SYSVERSION_HEADER, DeviceInfo.getSystemVersion());
        // 手机型号
        addHeader(DEVICE_HEADER, DeviceInfo.getDeviceModel());
        // app版本名称
        addHeader(APPVERSION_HEADER, DeviceInfo.getVersionName(App.getInstance().getBaseContext(), APP_PACKAGE));
        // 构建版本。
        addHeader(APPBUILD_HEADER, String.valueOf(DeviceInfo.getVersionCode(App.getInstance().getBaseContext(), APP_PACKAGE)));
        // 网络类型
        addHeader(NETTYPE_HEADER, DeviceInfo.getNetworkType(App.getInstance().getBaseContext()));
        // 定位城市
        Logger.logWithTag("AddressHelper","city-->" + LocationHelper.getInstance().getCity());
        // 获取渠道名称
        addHeader(CHANNEL_HEADER, DeviceInfo.getMetaDataValue(App.getInstance().getBaseContext(), CHANNEL_META_KEY));
    }
}
