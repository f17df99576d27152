package com.talvatia.pay.lib.bank.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Stand-in for the Fuiou pay SDK's (com.talvatia.pay, not served) list inside a scroll view: measures all its rows.
 */
public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
