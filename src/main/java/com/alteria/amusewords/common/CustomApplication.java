/*
 * The app's Application: it holds the one Volley RequestQueue that every API class uses, and the
 * list of open BaseActivity screens that sign-out closes together, and the greenDAO session of the
 * local study cache (opened on first use).
 */
package com.alteria.amusewords.common;

import android.app.Activity;
import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.alteria.amusewords.db.dao.DaoMaster;
import com.alteria.amusewords.db.dao.DaoSession;
import com.alteria.amusewords.db.utils.CreateOrUpgradeOpenHelper;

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
