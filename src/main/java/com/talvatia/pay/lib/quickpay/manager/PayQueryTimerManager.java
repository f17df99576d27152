/*
 * Runs a countdown from COUNT_MAX on a java.util.Timer, reporting the remaining count to one
 * callback each second and a finish event when the count is already zero. A single shared instance
 * holds one timer and one callback slot, so starting again restarts the countdown for every
 * caller.
 */
package com.talvatia.pay.lib.quickpay.manager;

import com.talvatia.pay.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时控制器
 */
public class PayQueryTimerManager {
    private final static String TAG = "PayQueryTimerManager";
    private static PayQueryTimerManager payQueryTimerManager;
    private Timer timer;
    private TimerCallback timerCallback;
    public final static int COUNT_MAX = 11;
    /**
     * Static and shared. It is reset by startTimer and decremented on the timer's thread.
     */
    static int count = COUNT_MAX;

    private PayQueryTimerManager() {
    }

    public static synchronized PayQueryTimerManager getInstance() {
        return payQueryTimerManager == null ? (payQueryTimerManager = new PayQueryTimerManager()) : payQueryTimerManager;
    }

    public void cancelTimer() {
        LogUtils.e(TAG+" 取消定时器");
        // Safe to call repeatedly; once the timer is null, later calls only log.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setTimerCallback(TimerCallback timerCallback) {
        this.timerCallback = timerCallback;
    }

    public void startTimer() {
        LogUtils.e(TAG+" 开启定时器");
        // Restarting discards any earlier countdown before resetting count.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        count = COUNT_MAX;
        timer = new Timer();
        // The first run is at 100 ms, then every 1000 ms. With count 11, runs report 10 down to 0
        // over about 10 s, and the twelfth run, at about 11.1 s, finishes. Callbacks run on the
        // Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (count != 0) {
                    --count;
                    if(timerCallback!=null){
                        timerCallback.timerProgress(count);
                    }
                } else {
                    // Cancels before notifying, so no further ticks follow the finish event.
                    cancelTimer();
                    LogUtils.e(TAG+" 定时器计时结束,通知查询界面展示结果");
                    if(timerCallback!=null){
                        timerCallback.timerFinish();
                    }
                }
            }
        }, 100,1000);
    }

    public interface TimerCallback {

        void timerFinish();

        void timerProgress(int progress);
    }
}
