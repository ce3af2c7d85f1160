/*
 * The account and password typed on the sign-in form.
 */
package com.alteria.amusewords.module.user.vo;

public class LoginAccount {
    private String loginName;
    private String password;

    public LoginAccount(String loginName, String password) {
        this.loginName = loginName;
        this.password = password;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }
}
