package com.lorvono.ttwg.bean.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The signed-in account kept in the local database; LocalDataQuery reads the single stored row.
 */
@Table(name = "Account")
public class Account extends Model {

    @Column(name = "account_id")
    private long accountId;
    @Column(name = "user_type")
    private int userType;
    @Column(name = "cookie")
    private String cookie;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }
}
