/*
 * Passes shape and outline work to RoundBackgroundHelper. onSizeChanged gives the helper the size.
 * draw clips the whole view, background included, to the helper's path when clipBackground is set.
 * dispatchDraw draws the children in an offscreen layer, then the helper paints the stroke over
 * them. Drawable state changes go to the helper as well.
 */
package com.brivatia.rlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import round.RoundBackgroundHelper;

/**
 * RelativeLayout with rounded corners and an optional outline, the layout counterpart of RoundTextView.
 */
public class RoundRelativeLayout extends RelativeLayout {
    RoundBackgroundHelper roundHelper;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper is created and reads the XML attributes before the first size or draw call,
        // which both use it.
        roundHelper = new RoundBackgroundHelper();
        roundHelper.init(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.updateSize(this, w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is updated on every draw before it is used for clipping.
        roundHelper.updatePath(this);
        if (roundHelper.clipBackground) {
            canvas.save();
            canvas.clipPath(roundHelper.path);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children draw into a layer bounded by the helper's rect, and restore composites that
        // layer back onto the canvas.
        canvas.saveLayer(roundHelper.rect, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        // The stroke is drawn after the children, so the outline sits on top of them.
        roundHelper.prepare(this);
        roundHelper.drawStroke(canvas, false);
        canvas.restore();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        roundHelper.updateDrawableState(this);
    }
}
