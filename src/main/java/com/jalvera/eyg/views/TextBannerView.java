/*
 * Turns a list of strings into one single-line, end-ellipsized TextView child each and flips
 * through them every three seconds, each new line sliding up into place as the previous one slides
 * up and out. setDatas must come before startScroll, which starts flipping only when there are at
 * least two lines.
 */
package com.jalvera.eyg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** One-line text banner: shows its lines in turn, each scrolling up out of view. */
public class TextBannerView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Moves by fractions of the parent's height: 1 to 0 enters from just below, 0 to -1 leaves
     * above; x stays put.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public void setDatas(List<String> datas) {
        // Stopping and clearing first lets the list be replaced at any time; a null list leaves
        // the banner empty and stopped.
        stopFlipping();
        removeAllViews();
        if (datas == null) {
            return;
        }
        for (String text : datas) {
            TextView line = new TextView(getContext());
            line.setText(text);
            line.setSingleLine(true);
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Starts turning the lines when there is more than one. */
    public void startScroll() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }
}
