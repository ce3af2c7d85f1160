/*
 * A profile change: the whole user, sent as JSON.
 */
package com.alteria.amusewords.module.user.to;

import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.utils.GsonUtil;

public class UpdateUserInfoParam {
    private User user;

    public UpdateUserInfoParam(User user) {
        this.user = user;
    }

    public String getUserData() {
        return GsonUtil.instance().toJson(user);
    }
}
