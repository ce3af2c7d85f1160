/*
 * Fetches the shared DaoSession held by the application object.
 */
package com.alteria.amusewords.db.utils;

import android.content.Context;

import com.alteria.amusewords.common.CustomApplication;
import com.alteria.amusewords.db.dao.DaoSession;

public class GetDaoSesstionHelper {
    public static DaoSession get(Context ctx) {
        if(ctx == null) return null;
        DaoSession daoSession = null;
        // Returns null for a null context, or when the cast to CustomApplication or the lookup
        // throws, so callers must check for null.
        try {
            daoSession = ((CustomApplication) ctx.getApplicationContext()).getDaoSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return daoSession;
    }


}
