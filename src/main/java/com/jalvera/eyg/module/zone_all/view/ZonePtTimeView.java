/*
 * Counts down to an end time and shows the remaining hours, minutes and seconds in three text
 * views. setStartTime turns a seconds-from-now value into an absolute endTime and starts a
 * CountDownHelper whose ticks call onTick. onTick recomputes the remainder from the clock on each
 * tick. Attaching to a window restarts an existing helper, and detaching cancels it. When two or
 * fewer seconds remain, onTick stops the helper, shows zeros and reports event 100 to the
 * listener.
 */
package com.jalvera.eyg.module.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import countdown.CountDownHelper;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.DateTimeUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

public class ZonePtTimeView extends BaseXViewGroup {
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private CountDownHelper countDownHelper;
    /**
     * Absolute end time in milliseconds; it stays 0 until setStartTime is called.
     */
    private long endTime = 0;
    public ZonePtTimeView(Context context) {
        super(context);
    }

    public ZonePtTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZonePtTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_time;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        hourView = (TextView) findViewById(R.id.tv_hour);
        minuteView = (TextView) findViewById(R.id.tv_min);
        secondView = (TextView) findViewById(R.id.tv_secd);

    }

    private String padTwoDigits(long value) {
        if (value < 10) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * Negative input is clamped to 0. Hours are not wrapped into days, because
     * day*24+(hours-day*24) equals hours. For example, 90061 seconds shows as 25, 01, 01.
     */
    public void updateTimeViews(long totalSeconds) {
        if (totalSeconds < 0) totalSeconds = 0;
        long hours = totalSeconds / 3600;
        totalSeconds %= 3600;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        long day = hours / 24;
        hourView.setText(padTwoDigits(day*24+(hours-day*24)));
        minuteView.setText(padTwoDigits(minutes));
        secondView.setText(padTwoDigits(seconds));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a helper already created by setStartTime is restarted here, so a reattached view
        // ticks again. The callback ignores millisUntilFinished.
        if (countDownHelper != null) countDownHelper.start(4 * 60 * 60 * 1000, 1000, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    ZonePtTimeView.this.onTick();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (countDownHelper != null) countDownHelper.cancel();
    }


    /**
     * startTime is in seconds from now, so 3600 puts endTime 3,600,000 ms past the current time.
     */
    public void setStartTime(long startTime) {
        //结束时间
        endTime = DateTimeUtils.currentMillis() + startTime * 1000;
        if (countDownHelper == null) countDownHelper = new CountDownHelper();
        countDownHelper.start(4 * 60 * 60 * 1000, 1000, new CountDownHelper.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    ZonePtTimeView.this.onTick();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void onTick() {
        
        // The remainder comes from endTime and the clock rather than from the helper's count, so
        // the display follows real time.
        long seconds = (endTime - DateTimeUtils.currentMillis()) / 1000;

        if (seconds > 2) {
            updateTimeViews(seconds);
        } else {
            countDownHelper.cancel();
            updateTimeViews(-1);
            getListener().onViewChange(100);
        }
    }
}
