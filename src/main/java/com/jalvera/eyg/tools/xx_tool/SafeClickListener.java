package com.jalvera.eyg.tools.xx_tool;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through and ignores the repeats that follow it too quickly.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500L;

    private long lastClick = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < MIN_INTERVAL) {
            return;
        }
        lastClick = now;
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View v);
}
