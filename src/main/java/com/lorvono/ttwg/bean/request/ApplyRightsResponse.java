package com.lorvono.ttwg.bean.request;

/**
 * Despite its name this is the request body of an after-sale (rights) application.
 */
public class ApplyRightsResponse {

    private long orderId;
    private long userId;
    private String mobileNum;
    private String returnDesc;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setReturnDesc(String returnDesc) {
        this.returnDesc = returnDesc;
    }
}
