/*
 * Tracks the scroll state as idle, touch scroll or fling, and reports each change, every scroll
 * offset and a final stop to one listener. Dragging sets touch scroll. Lifting the finger sets
 * fling and starts a check every 80 ms, which declares idle and calls onScrollStop once the
 * vertical offset stays the same between two checks.
 */
package com.jalvera.eyg.tools.xx_tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position, its scroll state and when scrolling has stopped.
 */
public class ListenedScrollView extends ScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    public interface OnScrollListener {

        void onScrollStop();

        void onScrollStateChanged(ListenedScrollView view, int state);

        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    /**
     * Delay in milliseconds between two stop checks.
     */
    private static final int STOP_CHECK_DELAY = 80;

    private OnScrollListener onScrollListener;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Scroll offset seen at the previous check, compared with the current one to tell whether the
     * view is still moving.
     */
    private int lastCheckedY;

    // settles to idle once the position no longer moves between two checks
    private final Runnable stopChecker = new Runnable() {
        @Override
        public void run() {
            if (lastCheckedY == getScrollY()) {
                setScrollState(SCROLL_STATE_IDLE);
                if (onScrollListener != null) {
                    onScrollListener.onScrollStop();
                }
            } else {
                lastCheckedY = getScrollY();
                postDelayed(this, STOP_CHECK_DELAY);
            }
        }
    };

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A new drag cancels any pending stop check, so onScrollStop isn't reported in the
                // middle of a gesture.
                removeCallbacks(stopChecker);
                setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Set even when the finger lifts without moving, so a plain tap also goes through
                // fling and reports a stop after one 80 ms check.
                setScrollState(SCROLL_STATE_FLING);
                lastCheckedY = getScrollY();
                postDelayed(stopChecker, STOP_CHECK_DELAY);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops any pending check so that it doesn't run after the view leaves the window.
        removeCallbacks(stopChecker);
        super.onDetachedFromWindow();
    }

    private void setScrollState(int state) {
        // Repeated moves set the same state, so listeners hear each state change only once.
        if (scrollState != state) {
            scrollState = state;
            if (onScrollListener != null) {
                onScrollListener.onScrollStateChanged(this, state);
            }
        }
    }
}
