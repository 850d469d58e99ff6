package com.lorvono.ttwg.bean.request;

public class RelateWeiboUserRequest {

    private int userType;
    private String socialUid;
    private int socialType;
    private String token;
    private String expireDate;
    private String nickName;
    private String headImgUrl;

    public RelateWeiboUserRequest(int userType, String socialUid, int socialType, String token, String expireDate, String nickName, String headImgUrl) {
        this.userType = userType;
        this.socialUid = socialUid;
        this.socialType = socialType;
        this.token = token;
        this.expireDate = expireDate;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
    }
}
