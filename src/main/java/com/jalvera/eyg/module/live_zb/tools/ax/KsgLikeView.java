/*
 * Spawns one ImageView per addLike call at the bottom centre of this layout and runs one
 * AnimatorSet on it that rises, drifts sideways, fades and grows over 2.5 seconds. Each set stays
 * in running until its end listener drops it and removes its view, so release can cancel every
 * heart still in flight. setLikeImages must be given at least one drawable id before addLike shows
 * anything, and each heart picks one of them at random.
 */
package com.jalvera.eyg.module.live_zb.tools.ax;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The floating hearts of the live room's like button: each like sends one of the like images up, drifting and fading.
 */
public class KsgLikeView extends FrameLayout {

    private final Random random = new Random();
    /**
     * Sets still animating: each is added just before start and removed in its onAnimationEnd
     * listener.
     */
    private final List<AnimatorSet> running = new ArrayList<>();
    private int[] likeImages = new int[0];

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLikeImages(int... resIds) {
        likeImages = resIds;
    }

    public void addLike() {
        if (likeImages.length == 0) {
            return;
        }
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(likeImages[random.nextInt(likeImages.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        // Rise is the full view height upward, and at least 1 px when the view has not been laid
        // out yet. Drift is a random offset of up to half the width either way, so a width of 400
        // gives a value from -200 to +200.
        float rise = -Math.max(getHeight(), 1);
        float drift = (random.nextFloat() - 0.5f) * getWidth();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0f, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1f));
        set.setDuration(2500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(set);
                removeView(heart);
            }
        });
        running.add(set);
        set.start();
    }

    /** Stops the hearts in flight and clears them. */
    public void release() {
        // Iterates over a copy because cancelling an AnimatorSet also calls onAnimationEnd, and
        // that listener removes the set from running and its heart from the layout during the
        // loop.
        for (AnimatorSet set : new ArrayList<>(running)) {
            set.cancel();
        }
        running.clear();
        removeAllViews();
    }
}
