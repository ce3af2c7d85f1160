/*
 * Counts down on the main thread: onTick every interval until the time is up, then onFinish.
 */
package com.alteria.amusewords.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Subclasses supply onTick and onFinish; start sets a stop time on the elapsed-real-time clock and
 * posts mTick to the main looper, which reposts itself until no time is left.
 */
public abstract class CountDownTimer {
    private final long mMillisInFuture;
    private final long mInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTime;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mStopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
            } else {
                onTick(left);
                // Never waits past the stop time: with a 1000 ms interval and 300 ms left, the
                // next run comes after 300 ms and calls onFinish.
                mHandler.postDelayed(this, Math.min(mInterval, left));
            }
        }
    };

    public CountDownTimer(long millisInFuture, long interval) {
        mMillisInFuture = millisInFuture;
        mInterval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        // Makes a repeated start restart the countdown rather than run two chains of ticks.
        mHandler.removeCallbacks(mTick);
        mStopTime = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.post(mTick);
    }

    public void cancel() {
        mHandler.removeCallbacks(mTick);
    }
}
