package com.lorvono.ttwg.bean.response;

import com.lorvono.ttwg.bean.common.Bank;

import java.util.ArrayList;

public class GetBankListResponse extends BaseResponse {

    private ArrayList<Bank> data;

    public ArrayList<Bank> getData() {
        return data;
    }
}
