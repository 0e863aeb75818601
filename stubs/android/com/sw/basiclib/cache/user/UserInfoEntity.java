// Stand-in for the maker's library com.sw.basiclib, which cannot be had here: a small working replacement.
package com.sw.basiclib.cache.user;

import com.sw.basiclib.enums.LoginPlatform;

public class UserInfoEntity {
    private String userId;
    private String uid;
    private String regTime;
    private String name;
    private String telephone;
    private String iconUrl;
    private LoginPlatform loginPlatform;

    public UserInfoEntity(String userId, String uid, String regTime, String name, String telephone, String iconUrl, LoginPlatform loginPlatform) {
        this.userId = userId;
        this.uid = uid;
        this.regTime = regTime;
        this.name = name;
        this.telephone = telephone;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getUserId() {
        return userId;
    }
}
