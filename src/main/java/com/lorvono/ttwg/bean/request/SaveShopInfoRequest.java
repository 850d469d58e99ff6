package com.lorvono.ttwg.bean.request;

public class SaveShopInfoRequest {

    private long id;
    private long userId;
    private String name;
    private String phone;
    private String description;
    private long logoId;

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLogoId(long logoId) {
        this.logoId = logoId;
    }
}
