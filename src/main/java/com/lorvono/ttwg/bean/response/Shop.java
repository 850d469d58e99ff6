package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class Shop implements Serializable {

    private long id;
    private long userId;
    private String name;
    private String contact;
    private String logoUrl;
    private String description;
    private String shareUrl;
    private long saleVolume;
    private int collects;
    private boolean collect;
    private long collectId;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getSaleVolume() {
        return saleVolume;
    }

    public int getCollects() {
        return collects;
    }

    public boolean isCollect() {
        return collect;
    }

    public long getCollectId() {
        return collectId;
    }
}
