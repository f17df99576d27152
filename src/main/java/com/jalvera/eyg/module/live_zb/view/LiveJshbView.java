/*
 * Counts down to the next red-packet rain from the time in LivePlayManager's current room bean and
 * redraws minutes and seconds once a second. refresh is the only starter: it cancels any earlier
 * timer, hides the view when there is no room or no time left, and otherwise runs a new
 * CountDownTimer. When that timer ends, it zeroes the bean's time and hides the view.
 */
package com.jalvera.eyg.module.live_zb.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.VideoDelBean;
import com.jalvera.eyg.module.live_zb.tools.LivePlayManager;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

/**
 * The countdown to the room's next red-packet rain (VideoDelBean.time, seconds); hidden when none is due.
 */
public class LiveJshbView extends BaseXViewGroup {

    private TextView timeView;
    private CountDownTimer timer;

    public LiveJshbView(Context context) {
        super(context);
    }

    public LiveJshbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveJshbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_jshb;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        timeView = (TextView) findViewById(R.id.live_jshb_time);
        setVisibility(GONE);
    }

    /** Restarts the countdown from the room's current red-rain time. */
    public void refresh() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        VideoDelBean room = LivePlayManager.getInstance().getVideoBean();
        if (room == null || room.time <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Seconds become milliseconds, with one tick per second. For example, 125 s shows 02:05 on
        // a tick, and 6000 s shows 100:00 because %02d sets only a minimum width.
        timer = new CountDownTimer(room.time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long s = millisUntilFinished / 1000;
                timeView.setText(String.format("%02d:%02d", s / 60, s % 60));
            }

            @Override
            public void onFinish() {
                // Zeroing the shared bean makes a later refresh hide the view instead of starting
                // the countdown again.
                room.time = 0;
                setVisibility(GONE);
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer from ticking against a view that is no longer in the window.
        if (timer != null) {
            timer.cancel();
        }
    }
}
