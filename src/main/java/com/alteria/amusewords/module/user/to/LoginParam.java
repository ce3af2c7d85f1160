/*
 * What a login sends besides the account: where it comes from, its type, the device and the
 * location.
 */
package com.alteria.amusewords.module.user.to;

public class LoginParam {
    private int loginSrc;
    private int loginType;
    private String deviceName;
    private String loginLocation = "";

    public int getLoginSrc() {
        return loginSrc;
    }

    public void setLoginSrc(int loginSrc) {
        this.loginSrc = loginSrc;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLoginLocation() {
        return loginLocation;
    }
}
