/*
 * Caps a ListView's height at an optional maximum read from XML by rewriting the height measure
 * spec before the normal measure.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import res.Styleable;

public class MaxHeightListView extends ListView {

    /**
     * In pixels; 0, the default, turns the cap off.
     */
    private float maxHeight = 0;

    public MaxHeightListView(Context context) {
        this(context, null);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MAX_HEIGHT_LIST_VIEW_ATTRS);
        maxHeight = typedArray.getDimensionPixelSize(Styleable.MAX_HEIGHT, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;

        int expandSpec = MeasureSpec.getSize(heightMeasureSpec);
        // The cap applies only when it fits within the offered size. Example: maxHeight 300 with a
        // spec size of 500 becomes AT_MOST 300. With a spec size of 200 the spec is kept, so the
        // parent's smaller limit wins.
        if (maxHeight <= expandSpec && maxHeight > 0) {
            int widthMode = MeasureSpec.AT_MOST;
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Float.valueOf(maxHeight).intValue(), widthMode);
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }
}
