/*
 * Lays its children side by side in a horizontal row, with the first one forced to the row's full
 * width, so the later children sit past the right edge. They are shown by scrolling the row's
 * content left. Touch handling takes over once a horizontal drag passes the touch slop and follows
 * the finger between 0 and the menu width. On release, a Scroller animates the row fully open or
 * closed, driven frame by frame by computeScroll.
 */
package com.jalvera.eyg.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/** Swipe-to-reveal row: the first child fills the width, swiping left reveals the children after it (the delete button). */
public class SwipeLinearLayout extends LinearLayout {

    public static final int STATE_OPEN = 0;
    public static final int STATE_CLOSE = 1;

    private final Scroller scroller;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // Re-measures the first child at exactly the row's width and at its already measured
            // height, so it covers the visible area whatever width it asked for.
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed from x = 0 one after another; the row's scroll offset decides
            // which part shows.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** Width of the hidden part (everything after the first child). */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records the down point here too, because when a child takes the down event, this
                // view's onTouchEvent never sees it.
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Stops the parent from taking over the gesture for its own scrolling while
                    // the row is being swiped.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX by the distance moved. The result is
                // clamped, so the row never scrolls right of its rest place or past the menu.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps to the nearer end: with a 200 px menu, releasing at scrollX 120 opens it
                // and releasing at 80 closes it.
                scrollToState(getScrollX() > menuWidth() / 2 ? STATE_OPEN : STATE_CLOSE);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Slides the row open (STATE_OPEN) or shut (STATE_CLOSE). */
    public void scrollToState(int state) {
        int target = state == STATE_OPEN ? menuWidth() : 0;
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
