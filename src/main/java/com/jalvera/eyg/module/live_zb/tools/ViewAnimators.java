/*
 * Static helpers that build ObjectAnimators on a view's rotationY, alpha, scale and translationY
 * properties. All except slideY start the animation before returning; slideY leaves starting to
 * the caller.
 */
package com.jalvera.eyg.module.live_zb.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.jalvera.eyg.tools.xx_tool.OnViewChangeListener;

/**
 * 常用的 View 动画工具类封装
 */
public class ViewAnimators {

    /**
     * One full turn around the Y axis each second at constant speed; the later INFINITE replaces
     * the earlier repeat count of 2. The caller must keep the returned animator to cancel it.
     */
    public static ObjectAnimator rotateForever(View view) {
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, "rotationY", 0f, 360f);
        rotateAnimator.setRepeatCount(2);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限旋转
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
        rotateAnimator.start();
        return rotateAnimator;
    }

    /**
     * The fade starts inside fadeOut before the listener is added, which still receives the end
     * event. At the end the view is set GONE and the listener, which must not be null, is called
     * with 0. Alpha is left at 0, so the view stays transparent when made visible again unless it
     * is faded in or its alpha is reset.
     */
    public static void fadeOutAndHide(View view, int time, OnViewChangeListener listener) {
        ObjectAnimator hideAnimator = ViewAnimators.fadeOut(view, time);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                listener.onViewChange(0);
            }
        });
    }

    /**
     * Always starts from alpha 1, whatever the view's current alpha, and returns the running
     * animator so callers can add listeners.
     */
    public static ObjectAnimator fadeOut(View view, int durationMs) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alpha.setDuration(durationMs);
        alpha.start();
        return alpha;
    }

    /**
     * Always starts from alpha 0, so a visible view blinks out before fading back in.
     */
    public static ObjectAnimator fadeIn(View view, int durationMs) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alpha.setDuration(durationMs);
        alpha.start();
        return alpha;
    }

    /**
     * Both axes shrink to 0.8, grow to 1.2 and settle back at 1 together within 250 ms.
     */
    public static void pulse(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1.2f, 1f);

        scaleX.setDuration(250);
        scaleY.setDuration(250);

        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
    }

    /**
     * Moves the view from fromY to toY relative to its layout position.
     */
    public static ObjectAnimator slideY(View view, float fromY, float toY, int duration) {
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        slide.setDuration(duration);
        return slide;
    }

}
