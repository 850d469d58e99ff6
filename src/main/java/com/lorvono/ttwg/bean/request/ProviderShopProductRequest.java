package com.lorvono.ttwg.bean.request;

public class ProviderShopProductRequest {

    private long userId;
    private int pageNO;
    private int pageSize;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
