package com.lorvono.ttwg.bean.common;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "UserInfos")
public class UserInfo extends Model {

    @Column(name = "user_id")
    private String userId;
    @Column(name = "is_default")
    private boolean isDefault;
}
