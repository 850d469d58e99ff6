package com.lorvono.ttwg.bean.request;

public class AddBankCardRequest {

    private long userId;
    private String bankAccount;
    private String bankPerson;
    private String bankName;
    private String bankMobile;
    private String verifyCode;
    private int bankType;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankPerson(String bankPerson) {
        this.bankPerson = bankPerson;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankMobile(String bankMobile) {
        this.bankMobile = bankMobile;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }
}
