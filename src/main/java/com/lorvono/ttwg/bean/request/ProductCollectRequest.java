package com.lorvono.ttwg.bean.request;

public class ProductCollectRequest {

    private long userId;
    private long itemId;
    private long itemUserId;
    private int itemStatus;

    public ProductCollectRequest(long userId, long itemId, long itemUserId, int itemStatus) {
        this.userId = userId;
        this.itemId = itemId;
        this.itemUserId = itemUserId;
        this.itemStatus = itemStatus;
    }

    public long getUserId() {
        return userId;
    }

    public long getItemId() {
        return itemId;
    }

    public long getItemUserId() {
        return itemUserId;
    }

    public int getItemStatus() {
        return itemStatus;
    }
}
