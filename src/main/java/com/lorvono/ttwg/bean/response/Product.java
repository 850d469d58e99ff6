package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

/**
 * The product a detail screen opens, passed under "key_product". Prices are in fen.
 */
public class Product implements Serializable {

    private long productId;
    private long userId;
    private String description;
    private String photoUrl;
    private int currentPrice;
    private int originalPrice;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setCurrentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }
}
