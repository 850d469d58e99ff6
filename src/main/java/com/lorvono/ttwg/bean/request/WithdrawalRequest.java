package com.lorvono.ttwg.bean.request;

public class WithdrawalRequest {

    private long userId;
    private long money;
    private String bankAccount;
    private String bankName;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setMoney(long money) {
        this.money = money;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
