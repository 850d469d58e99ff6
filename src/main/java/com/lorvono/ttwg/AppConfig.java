/*
 * Build constants; DEBUG being false also turns off crash-report debug mode in App.initBugly.
 */
package com.lorvono.ttwg;

public final class AppConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String APP_PACKAGE = "com.qlq.ly";
    public static final int VERSION_CODE = 68;
    public static final String VERSION_NAME = "3.0.1.3";
    public static final String CHANNEL = "baidu";
}
