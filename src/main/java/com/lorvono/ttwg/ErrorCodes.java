package com.lorvono.ttwg;

/**
 * 接口返回错误码
 */
public class ErrorCodes {
    /**
     * Server error codes, each named by what the screens make of it. ERROR_NO_ACCOUNT and
     * ERROR_PHONE_NOT_REGISTERED both mean that the phone number has no account.
     */
    public static final int ERROR_NO_ACCOUNT = 210001;
    public static final int ERROR_PHONE_REGISTERED = 210002;
    public static final int ERROR_PHONE_NOT_REGISTERED = 210005;
    public static final int ERROR_ACCOUNT_FROZEN = 210008;
    public static final int ERROR_WRONG_VERIFY_CODE = 210012;
    public static final int ERROR_LOGIN_INVALID = 210018;
    public static final int ERROR_NOT_RELATED = 210019;
    public static final int ERROR_BANK_CARD_EXISTS = 212004;
    public static final int ERROR_PRODUCT_OFF_SHELF = 330003;
    public static final int ERROR_ALREADY_RELATED = 210023;
    public static final int ERROR_FUND_FROZEN = 210029;
    public static final String TIMEOUT_TAG= "Timeout";
}
