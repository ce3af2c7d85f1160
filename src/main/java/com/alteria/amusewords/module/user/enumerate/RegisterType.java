/*
 * The kinds of account a user can sign up with.
 */
package com.alteria.amusewords.module.user.enumerate;

public enum RegisterType {
    UserName, Phone, Email
}
