package com.alteria.amusewords.module.user.broadcast;

import static com.alteria.amusewords.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alteria.amusewords.ServerRule;
import com.alteria.amusewords.module.user.bean.User;
import com.alteria.amusewords.module.user.bean.UserExperienceLog;
import com.alteria.amusewords.module.user.bean.UserGoldLog;
import com.alteria.amusewords.module.user.model.UserModel;
import com.alteria.amusewords.module.user.to.SaveAwardParam;
import com.alteria.amusewords.network.dto.response.error.ResponseError;
import com.alteria.amusewords.network.listener.OnResponseListener;
import com.alteria.amusewords.utils.GsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** After a study's awards are saved, the broadcast the study sends refreshes the stored user. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoChangeBroadcastReceiverTest {
    @Rule public ServerRule server = new ServerRule();

    @Test
    public void savedAwardsReachTheStoredUser() {
        final Context context = RuntimeEnvironment.getApplication();
        final UserModel model = new UserModel(context);
        model.saveUserToLocal(GsonUtil.instance().fromJson(server.store().find("users", "id", "1"), User.class));

        // as StudyWordPresenter.saveData does at the end of a session
        SaveAwardParam param = new SaveAwardParam();
        param.userId = 1;
        param.experienceLogs = Arrays.asList(new UserExperienceLog(5, "学习单词"), new UserExperienceLog(7, "学习单词"));
        param.goldLogs = Arrays.asList(new UserGoldLog(2, "学习单词"));
        model.saveAwards(param, new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                UserInfoChangeBroadcastReceiver.send(context, "TYPE_USER_INFO_CHANGE");
            }

            @Override
            public void onError(ResponseError error) {
            }
        });

        waitFor(() -> model.getUserFromLocal().getExperience() == 132);
        assertEquals(32, model.getUserFromLocal().getGold());
        assertEquals("小明", model.getUserFromLocal().getNickname());
    }
}
