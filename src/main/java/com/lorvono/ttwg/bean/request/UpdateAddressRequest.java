package com.lorvono.ttwg.bean.request;

public class UpdateAddressRequest {

    private long userId;
    private long addrId;
    private String person;
    private String mobileNum;
    private String province;
    private String city;
    private String town;
    private String detail;
    private int isdefault;

    public UpdateAddressRequest(long userId, long addrId, String person, String mobileNum, String province, String city, String town, String detail, int isdefault) {
        this.userId = userId;
        this.addrId = addrId;
        this.person = person;
        this.mobileNum = mobileNum;
        this.province = province;
        this.city = city;
        this.town = town;
        this.detail = detail;
        this.isdefault = isdefault;
    }
}
