/*
 * Holds the live player in its own overlay window drawn above other apps, 120 by 200 dp, placed at
 * x, y. setPlayView moves the player into this layout, and show and hide add and remove the
 * window. The showing flag keeps those two calls balanced, so these methods never add or remove
 * the window twice.
 */
package com.jalvera.eyg.module.live_zb.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gardevan.live.view.liveplay.LivePlayView;
import com.jalvera.eyg.tools.DensityUtil;

/**
 * The small window that keeps the live room playing over other screens, placed at (x, y); it needs the
 * draw-over-other-apps permission.
 */
public class FloatView extends FrameLayout {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private boolean showing;

    public FloatView(Context context, int x, int y) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // FLAG_NOT_FOCUSABLE leaves key input and the keyboard with the window underneath;
        // TRANSLUCENT lets the overlay have transparent pixels.
        params = new WindowManager.LayoutParams(DensityUtil.dp2px(context, 120), DensityUtil.dp2px(context, 200),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // TOP|START makes x and y offsets from the top-left corner of the screen.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
    }

    public void setPlayView(LivePlayView playView) {
        clear();
        if (playView == null) {
            return;
        }
        // A view can have only one parent, so the player is detached from wherever it sits before
        // it is added here; a null player leaves the window empty after clear.
        ViewParent parent = playView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(playView);
        }
        addView(playView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void show() {
        // Without the overlay permission this returns without adding anything, and showing stays
        // false.
        if (!showing && Settings.canDrawOverlays(getContext())) {
            windowManager.addView(this, params);
            showing = true;
        }
    }

    public void hide() {
        if (showing) {
            windowManager.removeView(this);
            showing = false;
        }
    }

    public void clear() {
        removeAllViews();
    }
}
