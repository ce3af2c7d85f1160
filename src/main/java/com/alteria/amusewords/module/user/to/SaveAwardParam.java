/*
 * The experience and gold a study session awards a user.
 */
package com.alteria.amusewords.module.user.to;

import com.alteria.amusewords.module.user.bean.UserExperienceLog;
import com.alteria.amusewords.module.user.bean.UserGoldLog;

import java.util.List;

public class SaveAwardParam {
    public int userId;
    public List<UserExperienceLog> experienceLogs;
    public List<UserGoldLog> goldLogs;
}
