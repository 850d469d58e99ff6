package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

/**
 * The chosen values' names joined by spaces, e.g. "Red XL".
 */
public class Sku implements Serializable {

    private long skuId;
    private String names;
    private String pvs;
    private int stock;
    private int priceCent;

    public long getSkuId() {
        return skuId;
    }

    public String getNames() {
        return names;
    }

    public String getPvs() {
        return pvs;
    }

    public int getStock() {
        return stock;
    }

    public int getPriceCent() {
        return priceCent;
    }
}
