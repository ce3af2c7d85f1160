/*
 * Gold awarded to the user, with the reason.
 */
package com.alteria.amusewords.module.user.bean;

public class UserGoldLog {
    private int gold;
    private String remark;

    public UserGoldLog(int gold, String remark) {
        this.gold = gold;
        this.remark = remark;
    }
}
