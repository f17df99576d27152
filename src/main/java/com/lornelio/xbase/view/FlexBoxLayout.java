package com.lornelio.xbase.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Lays its children (tags such as search words) out in rows, wrapping to a new row when one is full.
 */
public class FlexBoxLayout extends FlexboxLayout {

    public FlexBoxLayout(Context context) {
        this(context, null);
    }

    public FlexBoxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFlexWrap(FlexWrap.WRAP);
    }
}
