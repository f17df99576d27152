/*
 * ScrollView that lets a NestedScrollCallback decide, on each move, whether it takes the gesture
 * from its children and whether it scrolls. onInterceptTouchEvent measures each move against the
 * previous intercept event and intercepts when the callback returns true. onTouchEvent measures
 * against its own last point and skips ScrollView scrolling when the callback returns false.
 * isAtTop and isAtBottom report the scroll edges.
 */
package com.lornelio.xbase.nest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import scroll.NestedScrollCallback;

public class ParentScrollView extends ScrollView {

    public ParentScrollView(Context context) {
        super(context);
    }

    public ParentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * True only when the viewport bottom equals the scroll range exactly; e.g. scrollY 900 plus
     * height 600 against a range of 1500.
     */
    public boolean isAtBottom() {
        return (getScrollY() + getHeight()) == computeVerticalScrollRange();
    }

    public boolean isAtTop() {
        return getScrollY() == 0;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Last point seen by onInterceptTouchEvent, updated after every event including DOWN, so the
     * first move's delta is measured from the touch-down point.
     */
    private int lastX;
    private int lastY;

    private int lastTouchX;
    private int lastTouchY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        boolean result = false;
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Passes DOWN to ScrollView so its own drag tracking starts here, while returning
                // false so children still receive the event.
                super.onInterceptTouchEvent(event);
                break;

            case MotionEvent.ACTION_MOVE:

                int dx = (int) (event.getX() - lastX);
                int dy = (int) (event.getY() - lastY);
                //监听器返回true时由父view拦截
                if(null != nestListener && nestListener.onNestedScroll(dx,dy)){
                    result = true;
                }
                break;
            case MotionEvent.ACTION_UP:

                // Lets ScrollView end its drag tracking; UP is never intercepted.
                super.onInterceptTouchEvent(event);
                result = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        lastX = (int) event.getX();
        lastY = (int) event.getY();

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getX() - lastTouchX);
                int dy = (int) (event.getY() - lastTouchY);

                //监听器返回false时不处理本次滑动
                if(null != nestListener && !nestListener.onNestedScroll(dx,dy)){
                    lastTouchX = (int) event.getX();
                    lastTouchY = (int) event.getY();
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


}
