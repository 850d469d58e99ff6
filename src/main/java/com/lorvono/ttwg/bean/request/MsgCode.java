package com.lorvono.ttwg.bean.request;

public class MsgCode {

    private String mobileNum;
    private int type;
    private int userType;

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
