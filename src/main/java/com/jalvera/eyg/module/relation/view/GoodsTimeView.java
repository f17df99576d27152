/*
 * Shows a countdown split into day, hour, minute and second text views. onInitViews binds the four
 * views from the inflated layout. startCountdown must come after it, because it writes to those
 * views at once and then once a second through a CountDownTimer. When time runs out, the view's
 * listener gets code 101, and detaching from the window cancels any running timer.
 */
package com.jalvera.eyg.module.relation.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.DateTimeUtils;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.Arrays;
import java.util.List;

/**
 * 时间分割
 */
public class GoodsTimeView extends BaseXViewGroup {

    private TextView dayView, hourView, minuteView, secondView;

    private CountDownTimer timer;

    public GoodsTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public GoodsTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTimeView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_item_time;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        dayView = (TextView) findView(R.id.view_time_day);
        hourView = (TextView) findView(R.id.view_time_hour);
        minuteView = (TextView) findView(R.id.view_time_minute);
        secondView = (TextView) findView(R.id.view_time_second);
    }

    /**
     * timeStamp2 minus timeStamp1 gives the remaining milliseconds. The formatDuration output is
     * split on commas and must give at least four parts, in day, hour, minute, second order. Any
     * earlier timer is cancelled first, so only one timer updates the views.
     */
    public void startCountdown(long timeStamp1, long timeStamp2) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        long mills = timeStamp2 - timeStamp1;

        List<String> list = Arrays.asList(DateTimeUtils.formatDuration(mills).split(","));
        dayView.setText(list.get(0));
        hourView.setText(list.get(1));
        minuteView.setText(list.get(2));
        secondView.setText(list.get(3));

        // Runs 1000 ms short because the full value is already shown above. For example, 5000 ms
        // shows the 5000 text now and the timer then covers the last 4000 ms. If mills is 1000 or
        // less, start calls onFinish at once.
        timer = new CountDownTimer(mills - 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                List<String> list = Arrays.asList(DateTimeUtils.formatDuration(millisUntilFinished).split(","));
                dayView.setText(list.get(0));
                hourView.setText(list.get(1));
                minuteView.setText(list.get(2));
                secondView.setText(list.get(3));
            }

            @Override
            public void onFinish() {
                getListener().onViewChange(101);
                timer.cancel();
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks so no callback writes to the views or notifies the listener after the
        // view leaves the window.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
