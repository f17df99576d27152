/*
 * Formats a whole-second count-down into the view's text as two-digit hours, minutes and seconds,
 * with hours not wrapped at a day.
 */
package com.jalvera.eyg.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/** Flash-sale count-down shown as HH:MM:SS; a negative time shows 00:00:00. */
public class SeckillTimeView extends AppCompatTextView {

    public SeckillTimeView(Context context) {
        super(context);
    }

    public SeckillTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeconds(int seconds) {
        setCountdown((long) seconds);
    }

    public void setCountdown(long seconds) {
        // Negatives clamp to zero; for example 3725 gives 01:02:05, and 90000 gives 25:00:00.
        long s = Math.max(seconds, 0);
        setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }
}
