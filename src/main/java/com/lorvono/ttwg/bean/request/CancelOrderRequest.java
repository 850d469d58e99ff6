package com.lorvono.ttwg.bean.request;

public class CancelOrderRequest {

    private int type;
    private long orderId;
    private long userId;

    public CancelOrderRequest(int type, long orderId, long userId) {
        this.type = type;
        this.orderId = orderId;
        this.userId = userId;
    }
}
