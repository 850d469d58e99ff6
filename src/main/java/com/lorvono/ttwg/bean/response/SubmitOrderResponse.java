package com.lorvono.ttwg.bean.response;

import java.util.ArrayList;

/**
 * data holds the ids of the orders created, one per shop.
 */
public class SubmitOrderResponse extends BaseResponse {

    private ArrayList<Long> data;

    public ArrayList<Long> getData() {
        return data;
    }
}
