package com.jalvera.eyg.tools.xx_tool;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds built in code from hex colours.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** A left-to-right gradient from one colour to the other. */
    public static GradientDrawable createGradient(String startColor, String endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }

    /** A top-to-bottom gradient through three colours. */
    public static GradientDrawable createGradientDrawable(String startColor, String centerColor, String endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor(startColor), Color.parseColor(centerColor), Color.parseColor(endColor)});
    }
}
