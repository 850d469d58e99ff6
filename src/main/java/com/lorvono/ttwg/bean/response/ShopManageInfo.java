package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class ShopManageInfo implements Serializable {

    private long id;
    private String name;
    private String contact;
    private String logoUrl;
    private String description;
    private String phone;
    private int items;
    private int oneDayOrderNum;
    private int sevenDayOrderNum;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContact() {
        return contact;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getItems() {
        return items;
    }

    public int getOneDayOrderNum() {
        return oneDayOrderNum;
    }

    public int getSevenDayOrderNum() {
        return sevenDayOrderNum;
    }
}
