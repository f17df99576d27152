/*
 * Draws a TextView clipped to a rounded shape with an optional outline, and keeps all shape state
 * and geometry in one RoundBackgroundHelper per view. Each constructor creates the helper and
 * initialises it from the XML attributes, and onSizeChanged passes it the new size. draw rebuilds
 * the helper's path before clipping, and onDraw renders the text into an offscreen layer so the
 * helper can paint the stroke on top before the layer is merged back. Setters write straight into
 * the helper's fields and call invalidate, so a change only shows on the next draw pass.
 */
package com.brivatia.rlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import round.RoundBackgroundHelper;
import round.RoundShapeView;

public class RoundTextView extends TextView implements RoundShapeView {
    /**
     * Created in every constructor before any size or draw callback can reach it; holds the radii,
     * stroke, clipping mode and computed path that the other methods read.
     */
    RoundBackgroundHelper roundHelper;

    public RoundTextView(Context context) {
        super(context);
        roundHelper = new RoundBackgroundHelper();
        // Passes null attributes, so the helper keeps whatever defaults its init applies.
        roundHelper.init(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundHelper = new RoundBackgroundHelper();
        roundHelper.init(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundHelper = new RoundBackgroundHelper();
        roundHelper.init(context, attrs);
    }


    @Override
    public void draw(Canvas canvas) {
        // The path is rebuilt on every draw, so a radius or size change made since the last frame
        // is applied before clipping.
        roundHelper.updatePath(this);
        // When true, the whole view, background included, is clipped to the path; otherwise the
        // background draws unclipped and only the layer drawn in onDraw is shaped.
        if (roundHelper.clipBackground) {
            // save and restore bracket the clip so it does not carry over to later drawing on the
            // same canvas.
            canvas.save();
            canvas.clipPath(roundHelper.path);
            super.draw(canvas);
            canvas.restore();
        }else {
            super.draw(canvas);
        }


    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Keeps the helper in step with state changes such as pressed or focused;
        // refreshDrawableState below forwards the same way.
        roundHelper.updateDrawableState(this);
    }


    public float getBottomLeftRadius() {
        // Each corner uses two adjacent slots of radii: top-left 0 and 1, top-right 2 and 3,
        // bottom-left 4 and 5, bottom-right 6 and 7. Each getter returns the first slot of its
        // pair.
        return roundHelper.radii[4];
    }

    public float getBottomRightRadius() {
        return roundHelper.radii[6];
    }

    public int getStrokeColor() {
        return roundHelper.strokeColor;
    }


    /**
     * 获取轮廓线的宽度
     */
    public int getStrokeWidth() {
        return roundHelper.strokeWidth;
    }

    public float getTopLeftRadius() {
        return roundHelper.radii[0];
    }

    public float getTopRightRadius() {
        return roundHelper.radii[2];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn into a layer bounded by the helper's rect so the stroke added after it
        // is drawn into the same layer; restore merges the layer back onto the canvas.
        canvas.saveLayer(roundHelper.rect,null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        // prepare runs after the text is drawn and before the stroke, so it works on the state of
        // the current frame.
        roundHelper.prepare(this);
        roundHelper.drawStroke(canvas, false);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the helper's rect and path sizes matched to the view; without this, clipping and
        // the layer would use stale bounds.
        roundHelper.updateSize(this, w, h);
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        roundHelper.updateDrawableState(this);

    }

    /**
     * 设置左下角的圆半径
     *
     * @param bottomLeftRadius
     */
    public void setBottomLeftRadius(int bottomLeftRadius) {
        // Both slots of the pair get the same value; for example, setBottomLeftRadius(12) sets
        // radii[4] and radii[5] to 12.
        roundHelper.radii[5] = roundHelper.radii[4] = bottomLeftRadius;
        invalidate();
    }

    /**
     * 设置右下角的圆半径
     *
     * @param bottomRightRadius
     */
    public void setBottomRightRadius(int bottomRightRadius) {
        roundHelper.radii[7] = roundHelper.radii[6] = bottomRightRadius;
        invalidate();
    }

    /**
     * @param clipBackground TRUE,背景层和前景层都被裁剪；<br/>
     *                       FALSE,背景层不被裁剪，前景层被裁剪。<br/>
     */
    public void setClipBackground(boolean clipBackground) {
        roundHelper.clipBackground = clipBackground;
        invalidate();
    }

    /**
     * 设置RoundRect的圆半径
     *
     * @param radius
     */
    public void setRadius(int radius) {
        // Overwrites every slot of radii, which replaces any per-corner radius set earlier; for
        // example, setRadius(8) makes every entry 8.
        for (int i = 0; i < roundHelper.radii.length; i++) {
            roundHelper.radii[i] = radius;
        }
        invalidate();
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        // This only stores a flag; the helper decides how it changes the path when updatePath next
        // runs.
        roundHelper.roundAsCircle = roundAsCircle;
        invalidate();
    }

    /**
     * 设置轮廓线颜色
     *
     * @param strokeColor
     */
    @Override
    public void setStrokeColor(int strokeColor) {
        roundHelper.strokeColor = strokeColor;
        invalidate();
    }

    /**
     * 设置轮廓线的宽度
     * @param strokeWidth
     */
    public void setStrokeWidth( int strokeWidth) {
        roundHelper.strokeWidth = strokeWidth;
        invalidate();
    }

    /**
     * 设置左上角圆角半径
     *
     * @param topLeftRadius
     */
    public void setTopLeftRadius(int topLeftRadius) {
        roundHelper.radii[1] = roundHelper.radii[0] = topLeftRadius;
        invalidate();
    }

    /**
     * 设置右上角圆角半径
     *
     * @param topRightRadius
     */
    public void setTopRightRadius( int topRightRadius) {
        roundHelper.radii[3] = roundHelper.radii[2] = topRightRadius;
        invalidate();
    }


}
