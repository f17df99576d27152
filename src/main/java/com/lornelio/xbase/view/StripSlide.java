/*
 * Draws a row of page indicators, either outlined circles or short lines, with the item at offset
 * drawn filled on top. Unless the size is exact, onMeasure sizes the row from count, radius or
 * lineLength, and spacing. onDraw lays the items out left to right from a 1 px margin using the
 * same terms. initPaints builds both paints once from the fields read in the constructor, so
 * shape, colours and widths are fixed after construction. Only count and offset can change,
 * through the setters.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import res.Styleable;

/**
 * 指示器（圆点或线段）
 */
public class StripSlide extends View {

    /**
     * radius applies to circles; spacing is the gap between neighbouring items, in pixels.
     */
    private int radius;
    private int spacing;

    /**
     * Number of items drawn; onDraw draws nothing when it is 0 or less.
     */
    private int count = 5;
    /**
     * Index of the filled item, counted from 0.
     */
    private int offset = 0;
    /**
     * 1 draws lines and any other value draws circles. The XML constructor defaults to 1, while
     * the single-argument constructor leaves 0 and every size at 0.
     */
    private int shapeType = 0;

    private int lineLength = 0;
    private int lineWidth = 0;

    private int fillColor;
    private int strokeColor;
    private Paint fillPaint;
    private Paint strokePaint;

    public StripSlide(Context context) {
        super(context);
        initPaints();
    }

    public StripSlide(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.STRIP_SLIDE_ATTRS);
        shapeType = typedArray.getInteger(Styleable.STRIP_SHAPE_TYPE, 1);
        radius = typedArray.getDimensionPixelOffset(Styleable.RADIUS, 30);
        lineLength = typedArray.getDimensionPixelOffset(Styleable.LINE_LENGTH, 50);
        lineWidth = typedArray.getDimensionPixelOffset(Styleable.LINE_WIDTH, 10);
        spacing = typedArray.getDimensionPixelOffset(Styleable.LINE_WIDTH, 10);
        fillColor = typedArray.getColor(Styleable.FILL_COLOR, Color.parseColor("#ffffff"));
        strokeColor = typedArray.getColor(Styleable.STROKE_COLOR, Color.parseColor("#90ffffff"));

        initPaints();
    }

    private void initPaints() {
        //两个笔刷的改变，只在此方法中进行赋值
        fillPaint = new Paint();
        //抗锯齿  防止有明显的锯齿
        fillPaint.setAntiAlias(true);
        //设置实心
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        if (shapeType == 1) {
            // Stroke width matters only for lines; circles are drawn with the default width.
            fillPaint.setStrokeWidth(lineWidth);
        }
        fillPaint.setStrokeCap(Paint.Cap.ROUND);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        //空心
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        if (shapeType == 1) {
            // The outline line is 80% as thick, so lineWidth 10 gives 8 and the filled line looks
            // wider.
            strokePaint.setStrokeWidth(lineWidth * 8 / 10);
        }
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 测量View的高度
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;

        if (mode == MeasureSpec.EXACTLY)
            result = size;
        else {
            // AT_MOST and UNSPECIFIED give the same size: twice the line width or the diameter,
            // plus 2 px for a 1 px margin on each side. Example: radius 30 gives 62.
            if (mode == MeasureSpec.AT_MOST)
                if (shapeType == 1) {
                    result = lineWidth * 2;
                } else {
                    result = radius * 2;
                }
            else {
                if (shapeType == 1) {
                    result = lineWidth * 2;
                } else {
                    result = radius * 2;
                }
            }

            result += 2;
        }
        return result;
    }

    /**
     * 测量View的宽度
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // 100 is used only for UNSPECIFIED.
        int result = 100;

        if (mode == MeasureSpec.EXACTLY)
            result = size;
        else if (mode == MeasureSpec.AT_MOST)
            if (shapeType == 1) {
                // Example: lineLength 50, spacing 10, lineWidth 10 and count 5 give 250 + 40 + 2 +
                // 10 = 302.
                result = lineLength * count + spacing * (count - 1) + 2 + lineWidth;
            } else {
                // Example: radius 30, spacing 10 and count 5 give 300 + 40 + 2 = 342.
                result = 2 * radius * count + spacing * (count - 1) + 2;
            }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (count > 0) {
            if (shapeType == 1) {
                //绘制线段样式
                final int mY = getHeight();
                //画未选中的线段，起点按描边宽度右移
                for (int i = 0; i < count; i++) {
                    // Item i starts at 1 + 8/10 of lineWidth + i times (lineLength + spacing) and
                    // ends at 1 + lineLength times (i+1) + spacing times i. With lineLength 50,
                    // spacing 10 and lineWidth 10, item 1 runs from 69 to 111. The y position sits
                    // half a line width above the centre.
                    canvas.drawLine((1 + lineWidth * 8 / 10 + lineLength * i + spacing * i), mY / 2 - lineWidth / 2,
                            ((1 + lineLength * (i + 1) + spacing * i)), mY / 2 - lineWidth / 2, strokePaint);
                }
                //画布中 选中的部分加宽 带圆角的短线
                canvas.drawLine((1 + lineWidth + lineLength * offset + spacing * offset), mY / 2 - lineWidth / 2,
                        ((1 + lineLength * (offset + 1) + spacing * offset)), mY / 2 - lineWidth / 2, fillPaint);
            } else {
                for (int i = 0; i < count; i++) {
                    // The centre x of item i is radius + 1 + i times (2 times radius + spacing),
                    // so radius 30 and spacing 10 put item 1 at 101.
                    canvas.drawCircle(radius + 1 + radius * i * 2 + spacing * i, getHeight() / 2, radius, strokePaint);
                }
                // Drawn last so the filled circle covers the outline at offset.
                canvas.drawCircle(radius + 1 + radius * offset * 2 + offset * spacing, getHeight() / 2, radius, fillPaint);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    public void setIcount(int count) {
        this.count = count;
        // Setting the same params again requests a new layout, which is needed because the
        // measured width depends on count.
        setLayoutParams(getLayoutParams());
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // Only redraws, since the measured size does not depend on offset.
        invalidate();
    }
}
