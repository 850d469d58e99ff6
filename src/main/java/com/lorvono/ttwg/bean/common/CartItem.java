package com.lorvono.ttwg.bean.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * One product line of the local shopping cart, stored per item id and sku id. Prices are in fen.
 */
@Table(name = "CartItems")
public class CartItem extends Model implements Serializable {

    @Column(name = "user_id")
    private long userId;
    @Column(name = "item_id")
    private long itemId;
    @Column(name = "sku_id")
    private long skuId;
    @Column(name = "pvs")
    private String pvs;
    @Column(name = "item_name")
    private String itemName;
    @Column(name = "pic_url")
    private String picUrl;
    @Column(name = "sku_name")
    private String skuName;
    @Column(name = "sku_value")
    private String skuValue;
    @Column(name = "current_price")
    private int currentPrice;
    @Column(name = "original_price")
    private int originalPrice;
    @Column(name = "number")
    private int number;
    @Column(name = "is_chosen")
    private boolean isChosen;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getPvs() {
        return pvs;
    }

    public void setPvs(String pvs) {
        this.pvs = pvs;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }

    public int getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(int currentPrice) {
        this.currentPrice = currentPrice;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public void setIsChosen(boolean isChosen) {
        this.isChosen = isChosen;
    }
}
