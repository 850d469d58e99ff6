package com.lorvono.ttwg.bean.response;

import java.io.Serializable;

public class RecommendProduct implements Serializable {

    private long entityId;
    private long userId;
    private String title;
    private String adPicUrl;
    private int displayPrice;
    private int marketPrice;

    public long getEntityId() {
        return entityId;
    }

    public long getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public int getDisplayPrice() {
        return displayPrice;
    }

    public int getMarketPrice() {
        return marketPrice;
    }
}
