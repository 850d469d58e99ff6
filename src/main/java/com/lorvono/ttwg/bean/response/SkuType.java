package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

/**
 * The sku property names joined by spaces, e.g. "Colour Size".
 */
public class SkuType implements Serializable {

    private String names;

    public String getNames() {
        return names;
    }
}
