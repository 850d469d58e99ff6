package com.lorvono.ttwg.bean.request;

/**
 * A sign-in with the phone number and the code sent to it (type 1).
 */
public class CommonUserLogin {

    private int userType;
    private int type;
    private String mobileNum;
    private String code;

    public CommonUserLogin(int userType, int type, String mobileNum, String code) {
        this.userType = userType;
        this.type = type;
        this.mobileNum = mobileNum;
        this.code = code;
    }
}
