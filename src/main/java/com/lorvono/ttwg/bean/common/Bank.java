package com.lorvono.ttwg.bean.common;

import java.io.Serializable;

public class Bank implements Serializable {

    private String bankName;

    public String getBankName() {
        return bankName;
    }
}
