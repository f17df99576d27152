/*
 * Draws a filled, rounded count badge in the top-right corner of a target view, offset inward by
 * offsetX and offsetY. bindTarget swaps the target out of its parent for a new FrameLayout at the
 * same index with the same layout params. The frame holds the target first and the badge on top,
 * so the badge's onMeasure can copy the target's size. Setters store values, converting dp to px
 * when asked, and invalidate; onDraw builds the shape from the current number, padding and text
 * size.
 */
package com.lornelio.xbase.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Badge view: bindTarget puts the target and this view in one frame, in the target's place, and draws over it.
 */
public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private int number;
    private float padding;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.parseColor("#E84E40"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(px(11));
        padding = px(5);
        offsetX = px(1);
        offsetY = px(1);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public Badge bindTarget(View target) {
        ViewParent parent = target.getParent();
        // A target without a parent ViewGroup is left as it is, and the badge stays unattached.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            FrameLayout frame = new FrameLayout(getContext());
            group.addView(frame, index, params);
            // The target is added first so that it is child 0, which onMeasure reads.
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            frame.addView(this);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        // GONE skips both layout and drawing for 0; invalidate redraws for a changed non-zero
        // number.
        setVisibility(number == 0 ? GONE : VISIBLE);
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        setBadgeNumber(0);
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDp) {
        textPaint.setTextSize(isDp ? px(size) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDp) {
        this.padding = isDp ? px(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDp) {
        this.offsetX = isDp ? px(offsetX) : offsetX;
        this.offsetY = isDp ? px(offsetY) : offsetY;
        invalidate();
        return this;
    }

    /** As big as the target it draws over (measured first in the frame), so the frame keeps the target's size. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Child 0 is the target when bindTarget built the frame, and the frame measures its
        // children in order, so the target already has its size here.
        View target = getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).getChildAt(0) : null;
        if (target != null && target != this) {
            setMeasuredDimension(target.getMeasuredWidth(), target.getMeasuredHeight());
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        String text = number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        // A dot is a fixed 8dp circle. A count's pill is text height plus padding tall and at
        // least that wide, with padding on each side: with a 20px text height, 10px padding and
        // text 30px wide, height is 30 and width is max(30, 50) = 50.
        float height = number < 0 ? px(8) : textHeight + padding;
        float width = Math.max(height, textPaint.measureText(text) + padding * 2);
        float right = getWidth() - offsetX;
        badgeRect.set(right - width, offsetY, right, offsetY + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, backgroundPaint);
        if (number > 0) {
            // Shifting by half of ascent plus descent puts the text's middle, not its baseline, at
            // the rect's centre.
            canvas.drawText(text, badgeRect.centerX(), badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }

    private float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
