package com.lorvono.ttwg.bean.request;

public class RelateWeiXinUserRequest {

    private int userType;
    private String socialUid;
    private int socialType;
    private String token;
    private String expireDate;
    private String weixinUnionid;
    private String nickName;
    private String headImgUrl;

    public RelateWeiXinUserRequest(int userType, String socialUid, int socialType, String token, String expireDate, String weixinUnionid, String nickName, String headImgUrl) {
        this.userType = userType;
        this.socialUid = socialUid;
        this.socialType = socialType;
        this.token = token;
        this.expireDate = expireDate;
        this.weixinUnionid = weixinUnionid;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
    }
}
