package com.lorvono.ttwg.bean.response;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendProductList implements Serializable {

    private ArrayList<RecommendProduct> list;
    private int totalPage;

    public ArrayList<RecommendProduct> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
