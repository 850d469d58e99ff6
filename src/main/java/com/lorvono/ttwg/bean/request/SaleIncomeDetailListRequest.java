package com.lorvono.ttwg.bean.request;

public class SaleIncomeDetailListRequest {

    private long userId;
    private int orderType;
    private String startTime;
    private String endTime;
    private int pageSize;
    private int pageNo;

    public SaleIncomeDetailListRequest(long userId, int orderType, String startTime, String endTime, int pageSize, int pageNo) {
        this.userId = userId;
        this.orderType = orderType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
    }
}
