package com.lorvono.ttwg.bean.request;

public class DistributionRequest {

    private long userId;
    private long itemUserId;
    private long itemId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setItemUserId(long itemUserId) {
        this.itemUserId = itemUserId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
