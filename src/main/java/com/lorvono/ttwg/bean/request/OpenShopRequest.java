package com.lorvono.ttwg.bean.request;

public class OpenShopRequest {

    private long userId;

    public OpenShopRequest(long userId) {
        this.userId = userId;
    }
}
