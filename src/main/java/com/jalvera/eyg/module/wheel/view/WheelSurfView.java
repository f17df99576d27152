/*
 * Prize wheel view: a full-size wheel image with a pointer image centred on top. A tap on the
 * pointer only calls RotateListener.onStartClick; the listener then calls startRotate with the
 * target sector, which animates the wheel's rotation and calls onRotateEnd when it stops. The
 * rotating flag blocks pointer taps and new spins until the animation ends. Config supplies the
 * sector count, the number of turns and the starting offset.
 */
package com.jalvera.eyg.module.wheel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvera.eyg.R;

import listener.RotateListener;

/**
 * 抽奖转盘：转盘图按扇区数均分，点击中间的指针开始抽奖，startRotate(position) 转若干圈后停在第 position 个扇区（从 1 起）。
 */
public class WheelSurfView extends FrameLayout {

    private final ImageView wheelView;
    private final ImageView pointerView;
    private Config config = new Config();
    private RotateListener rotateListener;
    /**
     * True from startRotate until the animator ends.
     */
    private boolean rotating;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = new ImageView(context);
        wheelView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointerView = new ImageView(context);
        pointerView.setImageResource(R.drawable.icon_wheel_pointer);
        addView(pointerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        pointerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during a spin, or with no listener set, are ignored.
                if (!rotating && rotateListener != null) {
                    rotateListener.onStartClick(pointerView);
                }
            }
        });
    }

    /**
     * Replaces the config and resets the wheel to offsetDegree; a null bitmap keeps the current
     * image.
     */
    public void setConfig(Config config) {
        this.config = config;
        if (config.wheelBitmap != null) {
            wheelView.setImageBitmap(config.wheelBitmap);
        }
        wheelView.setRotation(config.offsetDegree);
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void startRotate(final int position) {
        if (rotating) return;
        rotating = true;
        // Sector width in degrees; a sectorCount below 1 counts as 1.
        float sector = 360f / Math.max(1, config.sectorCount);
        // Starting from the current angle reduced below 360 keeps start values small after earlier
        // spins; for example, a wheel left at 990 degrees starts from 270.
        float from = wheelView.getRotation() % 360f;
        // the pointer sits at the top: bring the middle of sector `position` under it
        float to = 360f * Math.max(1, config.speed) + config.offsetDegree - ((position - 1) * sector + sector / 2f);
        while (to <= from) to += 360f;
        // Example: 6 sectors (60 degrees each), speed 3, offset 0 and position 2 give to = 1080 -
        // 90 = 990; a start of 270 is below that, so the wheel turns 720 degrees. Whenever to is
        // at or below from, whole turns are added until it is ahead, so the wheel only turns
        // forward.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // One second per configured turn, with a minimum of one second; speed 3 gives 3000 ms.
        animator.setDuration(1000L * Math.max(1, config.speed));
        // The wheel decelerates and comes to rest on the target angle.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wheelView.setRotation((float) animation.getAnimatedValue());
                if (rotateListener != null) rotateListener.onAnimationUpdate(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared before onRotateEnd, so the listener may start another spin
                // from inside that callback; the callback gets the requested position and an empty
                // string.
                rotating = false;
                if (rotateListener != null) rotateListener.onRotateEnd(position, "");
            }
        });
        animator.start();
    }

    /**
     * 转盘参数
     */
    public static class Config {
        private int pointerType;
        /**
         * sectorCount and speed start at 1, and startRotate treats any value below 1 as 1.
         */
        private int sectorCount = 1;
        private int speed = 1;
        private float offsetDegree;
        private Bitmap wheelBitmap;

        public Config setPointerType(int pointerType) {
            this.pointerType = pointerType;
            return this;
        }

        public Config setSectorCount(int sectorCount) {
            this.sectorCount = sectorCount;
            return this;
        }

        public Config setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        public Config setOffsetDegree(float offsetDegree) {
            this.offsetDegree = offsetDegree;
            return this;
        }

        public Config setWheelBitmap(Bitmap wheelBitmap) {
            this.wheelBitmap = wheelBitmap;
            return this;
        }

        /**
         * Returns the same instance with no copy or check, so later setSectorCount or setSpeed
         * calls still affect startRotate, while the bitmap and offset are applied only in
         * setConfig.
         */
        public Config build() {
            return this;
        }
    }
}
