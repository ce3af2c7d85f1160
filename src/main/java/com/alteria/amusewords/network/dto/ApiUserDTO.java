/*
 * The user as the server sends it on login and register; mapping() makes the app's User.
 */
package com.alteria.amusewords.network.dto;

import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.utils.GsonUtil;

public class ApiUserDTO {
    private int id;
    private String loginName;
    private String password;
    private String nickname;
    private String headImage;
    private String phone;
    private String email;
    private int gender;
    private String birthday;
    private String profession;
    private String education;
    private String signature;
    private int experience;
    private int gold;

    public User mapping() {
        // the fields carry the same names as User's
        return GsonUtil.instance().fromJson(GsonUtil.instance().toJson(this), User.class);
    }
}
