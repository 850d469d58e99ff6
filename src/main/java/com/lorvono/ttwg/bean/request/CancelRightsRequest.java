package com.lorvono.ttwg.bean.request;

public class CancelRightsRequest {

    private long orderId;
    private long userId;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
