/*
 * Measures the time of a study session: init resets it, start begins counting, pause and resume
 * leave the paused time out, stop ends it, and get returns the milliseconds counted. While it runs
 * it reports the time once a second on the main thread to its OnTickListener. Stopping or reading
 * a timer that never started gives 0.
 */
package com.alteria.amusewords.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class Timer {
    public static final int STATE_INIT = 0;
    public static final int STATE_RUN = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_STOP = 3;

    private static final long TICK_INTERVAL = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mState = STATE_INIT;
    // time counted before the current run, and when the current run began
    private long mCounted;
    private long mRunStart;
    private OnTickListener mOnTickListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mOnTickListener != null) {
                mOnTickListener.onTick(get());
            }
            mHandler.postDelayed(this, TICK_INTERVAL);
        }
    };

    public interface OnTickListener {
        void onTick(long ms);
    }

    public void setOnTickListener(OnTickListener onTickListener) {
        mOnTickListener = onTickListener;
    }

    public int getState() {
        return mState;
    }

    public void init() {
        mHandler.removeCallbacks(mTick);
        mCounted = 0;
        mState = STATE_INIT;
    }

    public void start() {
        if (mState == STATE_RUN) {
            return;
        }
        mRunStart = SystemClock.elapsedRealtime();
        mState = STATE_RUN;
        mHandler.postDelayed(mTick, TICK_INTERVAL);
    }

    public void pause() {
        if (mState == STATE_RUN) {
            halt();
            mState = STATE_PAUSE;
        }
    }

    public void resume() {
        if (mState == STATE_PAUSE) {
            start();
        }
    }

    public void stop() {
        if (mState == STATE_RUN) {
            halt();
        }
        mState = STATE_STOP;
    }

    public long get() {
        if (mState == STATE_RUN) {
            return mCounted + SystemClock.elapsedRealtime() - mRunStart;
        }
        return mCounted;
    }

    private void halt() {
        mCounted += SystemClock.elapsedRealtime() - mRunStart;
        mHandler.removeCallbacks(mTick);
    }
}
