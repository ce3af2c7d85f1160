/*
 * Asks to make a paused plan the current one, with the user's stored password.
 */
package com.alteria.amusewords.module.study.to;

public class SwitchStudyPlanParam {
    public int userId;
    public String userPassword;
    public int planId;
}
