/*
 * A mutable record of one login attempt: user, time, outcome, source, type, device, location and
 * remark. Every field has a plain getter and setter with no validation. The int fields default to
 * 0 and the object fields default to null until they are set.
 */
package com.alteria.amusewords.module.user.bean;

import java.util.Date;

/**
 * 用户登录日志
 */

public class UserLoginLog {
    private int id;

    private int userId;

    /**
     * setLoginTime stores the given Date reference as it is, so changing that Date afterwards also
     * changes this record's time.
     */
    private Date loginTime;

    private boolean isSuccess;

    /**
     * loginSrc and loginType are stored as plain ints, and nothing here checks or limits their
     * values.
     */
    private int loginSrc;

    private int loginType;

    private String deviceName;

    private String loginLocation;

    private String remark;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The boolean property is named success, so its accessors are isSuccess and setSuccess, while
     * the backing field keeps the is prefix.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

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

    public void setLoginLocation(String loginLocation) {
        this.loginLocation = loginLocation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
