/*
 * Builds a login request whose single uid is stored in one of three provider fields picked by
 * type, alongside a user type and a separate weixinUnionid that setUid never touches.
 */
package com.lorvono.ttwg.bean.request;

public class UserLoginRequest {
  private static final int LOGIN_TYPE_CELLPHONE = 1;
  private static final int LOGIN_TYPE_WEIXIN = 2;
  private static final int LOGIN_TYPE_QQ = 3;
  private static final int LOGIN_TYPE_SINA = 4;
  private int userType;
  //登录方式
  private int type;


  private String weixinUnionid;

  public String getWeixinUnionid() {
    return weixinUnionid;
  }

  public void setWeixinUnionid(String weixinUnionid) {
    this.weixinUnionid = weixinUnionid;
  }

  private String weixinUsid;
  private String qqUsid;
  private String sinaUsid;

  public UserLoginRequest(int userType, int type, String uid) {
    this.userType = userType;
    this.type = type;

    // Must run after type is assigned, since setUid switches on type to choose which field
    // receives the id.
    setUid(uid);
  }

  public int getUserType() {
    return userType;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Reads the field matching the current type: new UserLoginRequest(u, 3, "abc") gives abc, but
   * after setType(2) it reads weixinUsid, which is null; type 1 and other values have no case and
   * return uId unchanged.
   */
  public String getUid() {
    String uId = "";
    switch (type) {
      case LOGIN_TYPE_WEIXIN:
        uId = weixinUsid;
        break;
      case LOGIN_TYPE_QQ:
        uId = qqUsid;
        break;
      case LOGIN_TYPE_SINA:
        uId = sinaUsid;
        break;
    }
    return uId;
  }

  public void setUid(String pId) {
    switch (type) {
      case LOGIN_TYPE_WEIXIN:
        this.weixinUsid = pId;
        break;
      case LOGIN_TYPE_QQ:
        this.qqUsid = pId;
        break;
      case LOGIN_TYPE_SINA:
        this.sinaUsid = pId;
        break;
    }
  }
}
