package com.lorvono.ttwg.bean.request;

public class RegistInfo {

    private String mobileNum;
    private int code;

    public RegistInfo(String mobileNum, int code) {
        this.mobileNum = mobileNum;
        this.code = code;
    }
}
