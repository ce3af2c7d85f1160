/*
 * The signed-in user, kept as JSON in the preferences and sent whole when the profile changes.
 * gender is 1 for male and 0 for female; profession is "industry·company·position" and education
 * "school·major".
 */
package com.alteria.amusewords.module.user.bean;

/**
 * id, loginName, password, experience and gold have getters but no setters; of these, only
 * experience and gold can change, through setUserInfo.
 */
public class User {
    private int id;
    private String loginName;
    private String password;
    private String nickname;
    private String headImage;
    private String phone;
    private String email;
    private int gender;
    /**
     * Kept as a String; nothing in this class checks its format.
     */
    private String birthday;
    private String profession;
    private String education;
    private String signature;
    private int experience;
    private int gold;

    public int getId() {
        return id;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * gender is an int, and only the exact value 1 counts as male; 0 and any other value read as
     * not male.
     */
    public boolean isMale() {
        return gender == 1;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getExperience() {
        return experience;
    }

    public int getGold() {
        return gold;
    }

    /**
     * 用服务器刷新的信息更新本地用户
     */
    public void setUserInfo(UserInfo userInfo) {
        // Only experience and gold are copied from the server's UserInfo, and every other field
        // keeps its local value; a null userInfo throws NullPointerException here.
        experience = userInfo.getExperience();
        gold = userInfo.getGold();
    }
}
