package com.lorvono.ttwg.bean.request;

/**
 * Carries the one profile field being changed; the others stay unset.
 */
public class UpdateUserInfoRequest {

    private long userId;
    private String nickName;
    private String contactNum;
    private String birthday;
    private int gender;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
