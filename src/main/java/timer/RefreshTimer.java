/*
 * Runs an Android CountDownTimer for totalMillis, ticking every intervalMillis, and forwards its
 * callbacks to a single CountDownListener. start replaces any running timer, stop cancels it, and
 * release stops it and detaches the listener. The timer field is null whenever no countdown is
 * running, and that is how stop decides whether to report a cancel.
 */
package timer;

import android.os.CountDownTimer;

/**
 * Periodic refresh clock: ticks every interval until the total time has run out; can be stopped and released.
 */
public class RefreshTimer {

    private final long totalMillis;
    private final long intervalMillis;
    /**
     * May be null; each callback checks it before forwarding.
     */
    private CountDownListener listener;
    private CountDownTimer timer;

    public RefreshTimer(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    public void setOnCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Restarting cancels the running countdown first, so its listener gets onCancel before the
        // new one begins.
        stop();
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The timer is cleared before onFinish is forwarded, so a stop after the finish,
                // or from inside onFinish, reports no cancel.
                timer = null;
                if (listener != null) listener.onFinish();
            }
        };
        timer.start();
    }

    public void stop() {
        // A stop when no countdown is running does nothing, and onCancel is not called.
        if (timer != null) {
            timer.cancel();
            timer = null;
            if (listener != null) listener.onCancel();
        }
    }

    public void release() {
        // The listener is cleared after stop, so a running countdown still delivers onCancel once
        // before it is detached.
        stop();
        listener = null;
    }
}
