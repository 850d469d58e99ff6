package com.lorvono.ttwg.bean.request;

import java.util.ArrayList;

public class AliPayRequest {

    private ArrayList<Long> orderIds;
    private long useAmount;
    private long payAmount;
    private String itemTitle;
    private String itemDesc;

    public void setOrderIds(ArrayList<Long> orderIds) {
        this.orderIds = orderIds;
    }

    public void setUseAmount(long useAmount) {
        this.useAmount = useAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }
}
