package com.lorvono.ttwg.bean.request;

public class WeiChatPublicNumberBindingMobileRequest {

    private String mobileNum;
    private String code;

    public WeiChatPublicNumberBindingMobileRequest(String mobileNum, String code) {
        this.mobileNum = mobileNum;
        this.code = code;
    }
}
