/*
 * Experience awarded to the user, with the reason.
 */
package com.alteria.amusewords.module.user.bean;

public class UserExperienceLog {
    private int experience;
    private String remark;

    public UserExperienceLog(int experience, String remark) {
        this.experience = experience;
        this.remark = remark;
    }
}
