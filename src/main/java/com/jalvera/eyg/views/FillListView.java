/*
 * Makes a ListView take the full height of all its rows, so it can sit inside a scrolling page and
 * let that page do the scrolling.
 */
package com.jalvera.eyg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// ListView that measures all its rows, for use inside a scrolling page
public class FillListView extends ListView {

    public FillListView(Context context) {
        super(context);
    }

    public FillListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge bound makes ListView measure every row. The shift by 2 keeps the
        // size inside the bits MeasureSpec has left after its two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
