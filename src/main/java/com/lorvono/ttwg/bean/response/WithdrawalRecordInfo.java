package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class WithdrawalRecordInfo implements Serializable {

    private long createTime;
    private int status;
    private long money;
    private String bankName;
    private String bankAccount;

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public long getMoney() {
        return money;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }
}
