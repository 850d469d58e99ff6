package com.lorvono.ttwg.bean.response;

import java.util.ArrayList;

public class HotWordResponse extends BaseResponse {

    private ArrayList<String> data;

    public ArrayList<String> getData() {
        return data;
    }
}
