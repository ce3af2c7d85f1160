/*
 * A feedback submission: who sends it, its type (1 for the first entry of the type list), the
 * text with the version tag in front, and the contact given.
 */
package com.alteria.amusewords.module.app.to;

public class AppFeedbackParam {
    public int userId;
    public int type;
    public String content;
    public String contracts;
}
