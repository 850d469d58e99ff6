package com.lorvono.ttwg.bean.request;

public class DeleteOrderRequest {

    private long orderId;
    private long userId;

    public DeleteOrderRequest(long orderId, long userId) {
        this.orderId = orderId;
        this.userId = userId;
    }
}
