package com.lorvono.ttwg.bean.request;

public class UserTradeLiquidityRequest {

    private long userId;

    public UserTradeLiquidityRequest(long userId) {
        this.userId = userId;
    }
}
