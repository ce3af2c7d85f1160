/*
 * The user's changing numbers as the server reports them after study: experience and gold.
 */
package com.alteria.amusewords.module.user.bean;

public class UserInfo {
    private int experience;
    private int gold;

    public int getExperience() {
        return experience;
    }

    public int getGold() {
        return gold;
    }
}
