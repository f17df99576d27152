/*
 * Frame layout that reports each finger move as an x/y delta to a NestedScrollCallback before its
 * children or itself act on it. dispatchTouchEvent tracks the last point from DOWN onward and,
 * when the callback claims a move, returns false so that move is not passed down. onTouchEvent
 * keeps its own last point and declines moves the callback claims. Without a callback every event
 * takes the normal FrameLayout path.
 */
package com.lornelio.xbase.nest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import scroll.NestedScrollCallback;

public class ChildView  extends FrameLayout {

    public ChildView(Context context) {
        super(context);
    }

    public ChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Last point seen by dispatchTouchEvent, reset on DOWN and advanced on every MOVE, including
     * claimed ones.
     */
    private int lastX;
    private int lastY;

    /**
     * Last point seen by onTouchEvent; it advances only for moves the callback did not claim, so
     * after a claimed move the next delta spans both moves.
     */
    private int lastTouchX;
    private int lastTouchY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        boolean result = false;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                // Delta from the previous move, or from the DOWN point, truncated to whole pixels;
                // e.g. y going from 100 to 112.7 gives dy 12.
                int dx = (int) (event.getX() - lastX);
                int dy = (int) (event.getY() - lastY);

                lastX = (int) event.getX();
                lastY = (int) event.getY();


                //监听器处理了本次滑动时，不再向下分发
                if(null != nestListener && nestListener.onNestedScroll(dx,dy)){
                    // Lets the direct parent intercept again, so a parent consulting its own
                    // callback can take over the gesture; this is done only once a
                    // ParentScrollView has been set.
                    if(null != parentView) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        result = super.dispatchTouchEvent(event);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getX() - lastTouchX);
                int dy = (int) (event.getY() - lastTouchY);

                //监听器处理了本次滑动时，不消费该事件
                if(null != nestListener && nestListener.onNestedScroll(dx,dy)){
                    return false;
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }

        lastTouchX = (int) event.getX();
        lastTouchY = (int) event.getY();
        boolean result = super.onTouchEvent(event);
        return result;
    }

    private NestedScrollCallback nestListener;
    public void setNestListener(NestedScrollCallback nestListener) {
        this.nestListener = nestListener;
    }


    private ParentScrollView parentView;
    public void setParentView(ParentScrollView parentView) {
        this.parentView = parentView;
    }

}
