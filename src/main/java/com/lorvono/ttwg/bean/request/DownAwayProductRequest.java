package com.lorvono.ttwg.bean.request;

public class DownAwayProductRequest {

    private long userId;
    private long itemId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
