package com.alteria.amusewords.module.study.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alteria.amusewords.module.study.presenter.base.IStudyHomePresenter;

/**
 * 学习词本改变
 *
 *
 */
public class StudyBookChangeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Both send() and the filter built in register() use this action, so the two must stay equal
     * or broadcasts are never delivered.
     */
    public static final String ACTION = "com.alteria.amusewords.module.study.broadcast.StudyBookChangeBroadcastReceiver";

    private IStudyHomePresenter presenter;

    public StudyBookChangeBroadcastReceiver(IStudyHomePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    /**
     * Each call creates and registers a new receiver, so calling it twice makes the presenter
     * reload twice per broadcast. The caller unregisters the returned receiver when it is done.
     */
    public static StudyBookChangeBroadcastReceiver register(Context context, IStudyHomePresenter presenter) {
        StudyBookChangeBroadcastReceiver receiver = new StudyBookChangeBroadcastReceiver(presenter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        // a target of 34 must say the receiver is not for other apps
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        return receiver;
    }

    /**
     * The intent has no extras; the action alone tells receivers to reload the current textbook.
     */
    public static void send(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION);
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action triggers a reload; any other action reaching the receiver is ignored.
        if (ACTION.equals(intent.getAction())) {
            presenter.loadCurrentTextbook();//加载学习词本
        }
    }
}
