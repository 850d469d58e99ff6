package com.lorvono.ttwg.bean.request;

import java.util.ArrayList;

/**
 * fields and orders pair up: orders.get(i) ("asc" or "desc") applies to fields.get(i).
 */
public class QueryGoodListRequest {

    private int pageNO;
    private int pageSize;
    private ArrayList<String> fields;
    private ArrayList<String> orders;
    private String keyWord;

    public QueryGoodListRequest(int pageNO, int pageSize, ArrayList<String> fields, ArrayList<String> orders, String keyWord) {
        this.pageNO = pageNO;
        this.pageSize = pageSize;
        this.fields = fields;
        this.orders = orders;
        this.keyWord = keyWord;
    }
}
