package com.lorvono.ttwg.bean.request;

public class HotWordRequest {

    private long userId;

    public HotWordRequest(long userId) {
        this.userId = userId;
    }
}
