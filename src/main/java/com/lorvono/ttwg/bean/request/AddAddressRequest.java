package com.lorvono.ttwg.bean.request;

public class AddAddressRequest {

    private long userId;
    private String person;
    private String mobileNum;
    private String province;
    private String city;
    private String town;
    private String detail;
    private int isdefault;

    public AddAddressRequest(long userId, String person, String mobileNum, String province, String city, String town, String detail, int isdefault) {
        this.userId = userId;
        this.person = person;
        this.mobileNum = mobileNum;
        this.province = province;
        this.city = city;
        this.town = town;
        this.detail = detail;
        this.isdefault = isdefault;
    }
}
