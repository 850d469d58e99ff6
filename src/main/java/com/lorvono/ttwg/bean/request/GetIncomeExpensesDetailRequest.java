package com.lorvono.ttwg.bean.request;

public class GetIncomeExpensesDetailRequest {

    private long userId;
    private int pageNo;
    private int pageSize;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
