package com.lorvono.ttwg.bean.request;

public class ShareIncomeRequest {

    private long userId;
    private int pageNo;
    private int pageSize;

    public ShareIncomeRequest(long userId, int pageNo, int pageSize) {
        this.userId = userId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
