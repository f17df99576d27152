/*
 * A RecyclerView whose bottom fading edge is switched off, while the left and right edges keep the
 * default strength.
 */
package com.jalvera.eyg.module.live_zb.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewCustomer extends RecyclerView {
    public RecycleViewCustomer(Context context) {
        super(context);
    }

    public RecycleViewCustomer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewCustomer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning 0 means no fade is drawn at the bottom even when fading edges are enabled; the top
     * edge is not overridden and behaves as usual.
     */
    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0;
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        return super.getLeftFadingEdgeStrength();
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return super.getRightFadingEdgeStrength();
    }
}
