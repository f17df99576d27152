/*
 * Wraps one android CountDownTimer at a time and forwards its ticks and finish to a listener;
 * start replaces any running timer and cancel stops it.
 */
package countdown;

import android.os.CountDownTimer;

/**
 * Restartable count-down: ticks every interval until the total time has run out.
 */
public class CountDownHelper {

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private CountDownTimer timer;

    public void start(int totalMillis, int intervalMillis, final CountDownListener listener) {
        // Cancelling first means a restart never leaves two timers calling listeners.
        cancel();
        timer = new CountDownTimer(totalMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Cleared so repeated cancels do nothing.
            timer = null;
        }
    }
}
