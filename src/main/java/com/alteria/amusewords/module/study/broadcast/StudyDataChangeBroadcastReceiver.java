/*
 * Tells the study home presenter which study data changed. send broadcasts this action with a type
 * extra, and a receiver made by register, bound to one presenter, reads that extra in onReceive to
 * pick the part to reload. Only the two type constants cause a reload.
 */
package com.alteria.amusewords.module.study.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alteria.amusewords.module.study.presenter.base.IStudyHomePresenter;

/**
 * 学习数据改变
 *
 *
 */
public class StudyDataChangeBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.alteria.amusewords.module.study.broadcast.StudyDataChangeBroadcastReceiver";
    /**
     * Extra key that send writes and onReceive reads; both ends must use this constant.
     */
    public static final String TYPE_KEY = "type";
    public static final String TYPE_PUNCH_CARD = "punch card";//打卡
    public static final String TYPE_STUDY_DATA = "study data";//学习进度

    private IStudyHomePresenter presenter;
    public StudyDataChangeBroadcastReceiver(IStudyHomePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    /**
     * Each call registers a new receiver bound to the given presenter. The caller unregisters the
     * returned receiver when it is done.
     */
    public static StudyDataChangeBroadcastReceiver register(Context context,IStudyHomePresenter presenter) {
        StudyDataChangeBroadcastReceiver receiver = new StudyDataChangeBroadcastReceiver(presenter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        // a target of 34 must say the receiver is not for other apps
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the flag stops broadcasts sent by other apps from reaching this
            // receiver; older versions use the plain overload.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    /**
     * key becomes the type extra; any value other than TYPE_PUNCH_CARD or TYPE_STUDY_DATA is
     * delivered but ignores the presenter.
     */
    public static void send(Context context, String key){
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.putExtra(TYPE_KEY, key);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION.equals(intent.getAction())) {
            // A missing extra gives null, which equals neither constant, so nothing reloads.
            // Calling equals on the constants means null does not throw.
            String value = intent.getStringExtra(TYPE_KEY);
            if(TYPE_PUNCH_CARD.equals(value)){
                presenter.loadPunchCardCount();
            } else if(TYPE_STUDY_DATA.equals(value)) {
                presenter.loadStudyInfo();
            }
        }
    }
}
