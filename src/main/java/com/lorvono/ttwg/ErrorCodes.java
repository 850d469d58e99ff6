package com.lorvono.ttwg;

/**
 * 接口返回错误码
 */
public class ErrorCodes {
    /**
     * Server error codes; each constant is named after its own number, so the name carries no
     * meaning.
     */
    public static final int ERROR_CODE_210001 = 210001;
    public static final int ERROR_CODE_210002 = 210002;
    public static final int ERROR_CODE_210005 = 210005;
    public static final int ERROR_CODE_210008 = 210008;
    public static final int ERROR_CODE_210012 = 210012;
    public static final int ERROR_CODE_210018 = 210018;
    public static final int ERROR_CODE_210019 = 210019;
    public static final int ERROR_CODE_212004 = 212004;
    public static final int ERROR_CODE_330003 = 330003;
    public static final int ERROR_CODE_210023 = 210023;
    public static final int ERROR_CODE_210029 = 210029;
    public static final String TIMEOUT_TAG= "Timeout";
}
