package com.pritania.plugs.login;

import com.sw.basiclib.enums.LoginPlatform;

/**
 * Who logs in: the platform's open id (the device id for tourists), a uid, the icon and the platform.
 */
public class ThreePlatformUserInfoEntity {
    private final String openId;
    private final String uid;
    private final String iconUrl;
    private final LoginPlatform loginPlatform;

    public ThreePlatformUserInfoEntity(String openId, String uid, String iconUrl, LoginPlatform loginPlatform) {
        this.openId = openId;
        this.uid = uid;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUid() {
        return uid;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
