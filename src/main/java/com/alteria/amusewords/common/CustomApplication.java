/*
 * The app's Application: it holds the one Volley RequestQueue that every API class uses, and the
 * list of open BaseActivity screens that sign-out closes together, and the greenDAO session of the
 * local study cache (opened on first use). It also registers the receiver that refreshes the
 * stored user after a study.
 */
package com.alteria.amusewords.common;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.alteria.amusewords.db.dao.DaoMaster;
import com.alteria.amusewords.db.dao.DaoSession;
import com.alteria.amusewords.db.utils.CreateOrUpgradeOpenHelper;
import com.alteria.amusewords.module.user.broadcast.UserInfoChangeBroadcastReceiver;
import com.alteria.amusewords.persistence.file.FileManager;

import java.util.ArrayList;
import java.util.List;

public class CustomApplication extends Application {

    private RequestQueue mRequestQueue;
    private final List<Activity> mActivities = new ArrayList<>();
    private DaoSession mDaoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        mRequestQueue = Volley.newRequestQueue(this);
        FileManager.init(this);
        // Refreshes the stored experience and gold when a study sends its awards; it lives as long
        // as the app. A target of 34 must say the receiver is not for other apps.
        IntentFilter filter = new IntentFilter(UserInfoChangeBroadcastReceiver.ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(new UserInfoChangeBroadcastReceiver(), filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new UserInfoChangeBroadcastReceiver(), filter);
        }
    }

    public RequestQueue getVolleyRequestQueue() {
        return mRequestQueue;
    }

    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            mDaoSession = new DaoMaster(new CreateOrUpgradeOpenHelper(this, "study.db").getWritableDb()).newSession();
        }
        return mDaoSession;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭所有已打开的Activity
     */
    public void cleanAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }
}
