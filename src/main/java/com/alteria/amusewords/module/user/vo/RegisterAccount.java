/*
 * What the sign-up form holds: the account, the password twice and the account type (1101 user
 * name, 1102 phone, 1103 e-mail).
 */
package com.alteria.amusewords.module.user.vo;

public class RegisterAccount {
    private String account;
    private String password;
    private String confirmPassword;
    private int type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
