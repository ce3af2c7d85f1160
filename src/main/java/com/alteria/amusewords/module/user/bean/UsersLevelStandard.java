/*
 * One row of the level table: a level and the experience it starts at.
 */
package com.alteria.amusewords.module.user.bean;

public class UsersLevelStandard {
    private int level;
    private int experience;
}
