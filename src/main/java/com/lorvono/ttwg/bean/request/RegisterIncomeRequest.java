package com.lorvono.ttwg.bean.request;

public class RegisterIncomeRequest {

    private long userId;
    private int type;
    private int pageSize;
    private int pageNo;

    public RegisterIncomeRequest(long userId, int type, int pageSize, int pageNo) {
        this.userId = userId;
        this.type = type;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }
}
