/*
 * The level that an amount of experience reaches, with the experience lines of this level and the
 * next; currentIsTopLevel is 1 at the top level.
 */
package com.alteria.amusewords.module.user.bean;

public class CurrentLevelInfo {
    private int currentIsTopLevel;
    private int currentLevel;
    private int currentLevelExperienceLine;
    private int nextLevelExperienceLine;

    public int getCurrentIsTopLevel() {
        return currentIsTopLevel;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentLevelExperienceLine() {
        return currentLevelExperienceLine;
    }

    public int getNextLevelExperienceLine() {
        return nextLevelExperienceLine;
    }
}
