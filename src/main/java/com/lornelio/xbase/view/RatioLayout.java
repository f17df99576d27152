/*
 * Sizes itself from one exact dimension and a width-to-height ratio, then measures every child
 * exactly to the inner area left after padding. When the chosen mode lacks an exact dimension, it
 * measures as a plain FrameLayout.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import res.Styleable;

public class RatioLayout extends FrameLayout {

    /**
     * 0 derives the height from an exact width; 1 derives the width from an exact height.
     */
    private int ratioMode = 0;
    /**
     * Width divided by height; 1.0 when the attribute is unset.
     */
    private float ratio;

    public RatioLayout(Context context) {
        this(context, null);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.RATIO_LAYOUT_ATTRS);
        ratio = typedArray.getFloat(Styleable.RATIO, 1.0f);
        ratioMode = typedArray.getInt(Styleable.RATIO_MODE, 0);
        typedArray.recycle();
    }

    /**
     * 按去除内边距后的精确尺寸测量子View
     */
    private void measureChildrenExactly(int width, int height) {
        // Padding is removed so children fill only the content area; for example, 300 wide with 10
        // padding on each side gives children 280.
        int realWidth = width - getPaddingLeft() - getPaddingRight();
        int realHeight = height - getPaddingTop() - getPaddingBottom();
        int exactlyWidth = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY);
        int exactlyHeight = MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY);
        measureChildren(exactlyWidth, exactlyHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (specWidthMode == MeasureSpec.EXACTLY && ratioMode == 0) {
            int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Rounded to the nearest pixel: width 300 and ratio 1.6 give 187.5 + 0.5, truncated to
            // 188.
            int specHeightSize = (int) ((specWidthSize / ratio) + 0.5f);

            setMeasuredDimension(specWidthSize, specHeightSize);
            measureChildrenExactly(specWidthSize, specHeightSize);

        } else if (specHeightMode == MeasureSpec.EXACTLY && ratioMode == 1) {
            int specHeightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Example: height 200 and ratio 1.5 give a width of 300.
            int specWidthSize = (int) ((specHeightSize * ratio) + 0.5f);

            setMeasuredDimension(specWidthSize, specHeightSize);
            measureChildrenExactly(specWidthSize, specHeightSize);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Neither setter requests a layout; the change takes effect at the next measure pass.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setRatioMode(int ratioMode) {
        this.ratioMode = ratioMode;
    }
}
