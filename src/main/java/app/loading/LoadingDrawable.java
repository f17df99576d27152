/*
 * Draws a twelve-spoke loading spinner. One rounded bar is built at the right edge of the bounds
 * and drawn twelve times, 30 degrees apart, with rising alpha. The whole pattern is then turned by
 * the animator's current angle. start registers this drawable as the update listener, each update
 * snaps the angle to a 30-degree step and invalidates, and stop removes the listeners and cancels.
 */
package app.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class LoadingDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    protected int cachedWidth = 0;
    protected int cachedHeight = 0;
    protected int rotation = 0;
    protected Path path = new Path();
    protected ValueAnimator animator;

    public LoadingDrawable() {
        // Runs linearly (null interpolator) from 30 to 3600 over 10 s; repeat count -1 repeats
        // forever, and mode 1 is RESTART. That is ten turns, one per second.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(1);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();

        // Spoke thickness scales with width and is at least 1; width 88 gives radius 4 and a bar
        // spanning x 64 to 88 at mid-height.
        float radius = Math.max(1, width / 22f);
        // The path is rebuilt only when the bounds size changes, not on every frame.
        if (cachedWidth != width || cachedHeight != height) {
            path.reset();
            path.addCircle(width - radius, height / 2f, radius, Path.Direction.CW);
            path.addRect(width - 5 * radius, height / 2f - radius, width - radius, height / 2f + radius, Path.Direction.CW);
            path.addCircle(width - 5 * radius, height / 2f, radius, Path.Direction.CW);

            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha starts at 85 and grows by 17 per spoke, which gives the fading trail effect.
            paint.setAlpha((i + 5) * 17);
            // The rotations add up inside the saved canvas, so the first spoke is drawn at
            // rotation + 30 degrees.
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * An animated value of 95 gives 95 / 30 = 3 in integer division, so the rotation becomes 90.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // snap to 30-degree steps so the spinner ticks between spokes
        rotation = ((int) animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard keeps the update listener from being added twice while the animator is
        // running.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Listeners are removed before cancelling so no further invalidation arrives; start adds
        // the update listener again.
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
