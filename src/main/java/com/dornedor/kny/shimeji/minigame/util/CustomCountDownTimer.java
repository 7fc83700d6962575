/*
 * Runs a repeating countdown on the main thread's Handler. schedule fixes an absolute stop time on
 * the elapsedRealtime clock and posts mTick. Each run of mTick works out the time left from that
 * stop time, reports it to onTick and posts itself again, or calls onFinish once nothing is left.
 * pause stores the remaining milliseconds and removes the pending tick, and resume schedules again
 * from that amount. pause reads the stop time that schedule sets, so start has to run first.
 */
package com.dornedor.kny.shimeji.minigame.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A count-down that ticks every countDownInterval until millisInFuture have passed, and can pause
 * and resume where it stopped.
 */
public abstract class CustomCountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mStopTimeInFuture;
    private long mPausedMillisLeft;
    private boolean mPaused;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The time left comes from the fixed stop time rather than from counting intervals, so
            // a late tick does not make the countdown drift.
            long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
            } else {
                onTick(millisLeft);
                // The delay is capped at what is left. With a 1000 ms interval and 350 ms left,
                // the next run comes after 350 ms, finds millisLeft <= 0 and calls onFinish.
                mHandler.postDelayed(this, Math.min(mCountdownInterval, millisLeft));
            }
        }
    };

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized void start() {
        mPaused = false;
        schedule(mMillisInFuture);
    }

    /**
     * This only drops the pending tick. mPaused and the stop time are left as they are.
     */
    public synchronized void cancel() {
        mHandler.removeCallbacks(mTick);
    }

    public synchronized void pause() {
        if (!mPaused) {
            mPaused = true;
            // For example, a stop time of 10000 read at 7500 freezes 2500 ms, and resume then
            // counts down from that.
            mPausedMillisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
            mHandler.removeCallbacks(mTick);
        }
    }

    public synchronized void resume() {
        if (mPaused) {
            mPaused = false;
            schedule(mPausedMillisLeft);
        }
    }

    public boolean isPause() {
        return mPaused;
    }

    private void schedule(long millisLeft) {
        // Any pending tick is removed first, so calling start twice, or start after resume, still
        // leaves only one chain of ticks running.
        mHandler.removeCallbacks(mTick);
        mStopTimeInFuture = SystemClock.elapsedRealtime() + millisLeft;
        mHandler.postDelayed(mTick, Math.min(mCountdownInterval, millisLeft));
    }
}
