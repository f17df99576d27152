/*
 * Draws 25 rounded bars centred vertically, whose heights pulse with a looping phase animation and
 * scale with the last reported volume. startAnimation drives phase from 0 to 180 degrees and each
 * frame redraws; onDraw adds phase to each bar's fixed random angle and uses |sin| of the sum for
 * its height. setCurrentNumber turns volume into progress, which raises or lowers every bar on the
 * next frame. Layout values are computed on the first draw and bar angles built once, then both
 * are reused.
 */
package com.jalvera.eyg.module.chat_ai.pop;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.jalvera.eyg.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import log.Logger;
import androidx.core.content.ContextCompat;

public class HuntWaveView extends View {
    private int color;
    private Paint strokePaint;
    private Paint whitePaint;
    private Paint wavePaint;

    private float centerX;
    private float centerY;

    private List<WaveBar> waveBars;

    private float barSpacing;
    private float phase;
    private ValueAnimator animator;
    private float barWidth;
    private float horizontalMargin;
    private float verticalMargin;
    private float lastBarHeight;
    /**
     * A volume at or above this gives progress 1.
     */
    private int maxNumber = 40;
    private int currentNumber = 0;

    private float maxBarHeight;
    private float progress = 0;
    /**
     * Added to progress, so bars still move at zero volume.
     */
    private float baseRatio = 0.4f;

    /**
     * One bar's phase offset in degrees; index is stored but onDraw reads only the angle.
     */
    private static class WaveBar {
        int index;
        double angle;

        public WaveBar(int index, double angle) {
            this.index = index;
            this.angle = angle;
        }

        public double getAngle() {
            return this.angle;
        }
    }

    // 角度初始化为36的倍数
    private double currentAngle;
    private double nextAngle;
    private Random random;


    public HuntWaveView(Context context) {
        this(context, null);
    }

    public HuntWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    private void initPaints() {
        color = ContextCompat.getColor(getContext(), R.color.C1);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.STROKE);

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setColor(color);
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        random = new Random();
    }


    private void onPhaseUpdate(ValueAnimator animation) {
        phase = (float) animation.getAnimatedValue();
        invalidate();
    }

    public void startAnimation() {
        // A running animator is cancelled first so repeated calls leave only one updating phase.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        // 0 to 180 matches the period of |sin|, so the restart back to 0 shows no jump; each cycle
        // lasts 1.2 s, repeats forever and runs at constant speed.
        animator = ValueAnimator.ofFloat(0, 180);
        animator.addUpdateListener(this::onPhaseUpdate);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(-1);
        animator.setDuration(1200);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animator so it does not keep invalidating a detached view.
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Geometry is set on the first draw with a non-zero width; e.g. 1000x300 gives margins 50
        // and 30, spacing 36, bar width 12 and maxBarHeight 240.
        if (centerX == 0) {
            // 计算中心位置
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;
            // 左右空白边各占宽度的5%，上下空白边各占高度的10%
            horizontalMargin = getWidth() / 20f;
            verticalMargin = getHeight() / 10f;
            // 25条线平分中间宽度，线宽为间距的1/3
            barSpacing = (getWidth() - horizontalMargin * 2) / 25f;
            barWidth = barSpacing / 3;
            maxBarHeight = getHeight() - verticalMargin * 2;
            strokePaint.setStrokeWidth(barWidth);
        }

        if ((waveBars == null) || (waveBars.size() == 0)) {
            waveBars = new ArrayList<>();
            // Starts at 72 degrees and steps by plus or minus 36 per bar at random, so
            // neighbouring bars stay a fixed phase apart; the first bar gets 36 or 108.
            currentAngle = 5 * 360 / 25.0f;
            for (int i = 0; i < 25; i++) {
                int isReduce = random.nextInt(2);
                nextAngle = (isReduce == 0) ? currentAngle - 36 : currentAngle + 36;
                waveBars.add(new WaveBar(i, nextAngle));
                currentAngle = nextAngle;
            }
        }

        for (int i = 0; i < waveBars.size(); i++) {
            // With volume 20, progress is 0.5 and targetH is 0.9 times maxBarHeight (216 for 240),
            // so a bar ranges from 21.6 to 237.6.
            float targetH = maxBarHeight * (progress + baseRatio);
            float minHeight  = targetH/ 10;
            double percent = Math.abs(Math.sin(Math.toRadians(waveBars.get(i).getAngle() + phase)));
            float extra = (float) (percent * targetH);
            float barHeight = minHeight + extra;
            lastBarHeight = barHeight;
            // Each bar is centred in its slot: with the numbers above, bar 0 sits at 68 and bar 24
            // at 932.
            float cx = i * barSpacing + horizontalMargin + barSpacing / 2;
            float left = cx - barWidth / 2;
            float top = centerY - barHeight / 2;
            float right = cx + barWidth / 2;
            float bottom = centerY + barHeight / 2;
            // A corner radius of half the width gives fully rounded ends.
            canvas.drawRoundRect(left, top, right, bottom, barWidth / 2, barWidth / 2, wavePaint);

        }
    }

    public void setCurrentNumber(int currentNumber) {
        // Volume is capped at maxNumber before dividing, so progress is at most 1; no invalidate
        // is needed because the animator redraws every frame.
        this.currentNumber = Math.min(currentNumber, maxNumber);
        progress = (float) this.currentNumber / maxNumber;
        Logger.log(progress);
    }
}
