package com.lorvono.ttwg.bean.common;

public class OrderAddress {

    private String person;
    private String mobileNum;
    private String province;
    private String city;
    private String town;
    private String detail;

    public String getPerson() {
        return person;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getTown() {
        return town;
    }

    public String getDetail() {
        return detail;
    }
}
