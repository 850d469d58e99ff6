package com.lorvono.ttwg.bean.common;

import java.io.Serializable;

/**
 * A user signed in through WeChat (2), QQ (3) or Weibo (4), as that party reports them.
 */
public class ThirdUserInfo implements Serializable {

    private int userType;
    private String uid;
    private String nickName;
    private String headImgUrl;
    private String weixinUnionid;

    public ThirdUserInfo(int userType, String uid, String nickName, String headImgUrl, String weixinUnionid) {
        this.userType = userType;
        this.uid = uid;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
        this.weixinUnionid = weixinUnionid;
    }

    public int getUserType() {
        return userType;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getWeixinUnionid() {
        return weixinUnionid;
    }
}
