package com.lorvono.ttwg.bean.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

/**
 * The shop a local cart line belongs to, one row per shop user id.
 */
@Table(name = "CartShops")
public class CartShop extends Model implements Serializable {

    @Column(name = "user_id")
    private long userId;
    @Column(name = "shop_name")
    private String shopName;
    @Column(name = "logo_url")
    private String logoUrl;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
