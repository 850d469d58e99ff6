package com.lorvono.ttwg.bean.request;

public class SaveCommanderInfoRequest {

    private long userId;
    private String orgName;
    private String orgContact;
    private String orgAddress;
    private String orgMobile;
    private long orgOneId;
    private long orgCodeId;
    private long orgTaxId;
    private long orgBusinessId;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgContact(String orgContact) {
        this.orgContact = orgContact;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setOrgMobile(String orgMobile) {
        this.orgMobile = orgMobile;
    }

    public void setOrgOneId(long orgOneId) {
        this.orgOneId = orgOneId;
    }

    public void setOrgCodeId(long orgCodeId) {
        this.orgCodeId = orgCodeId;
    }

    public void setOrgTaxId(long orgTaxId) {
        this.orgTaxId = orgTaxId;
    }

    public void setOrgBusinessId(long orgBusinessId) {
        this.orgBusinessId = orgBusinessId;
    }
}
