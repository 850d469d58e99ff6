package com.lorvono.ttwg.bean.common;

import java.io.Serializable;

public class ColonelConsumption implements Serializable {

    private long userId;
    private String userName;
    private String facePic;
    private long createTime;
    private int userCount;
    private int consumerCount;
    private long consumptionAmount;
    private long commission;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFacePic() {
        return facePic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getUserCount() {
        return userCount;
    }

    public int getConsumerCount() {
        return consumerCount;
    }

    public long getConsumptionAmount() {
        return consumptionAmount;
    }

    public long getCommission() {
        return commission;
    }
}
