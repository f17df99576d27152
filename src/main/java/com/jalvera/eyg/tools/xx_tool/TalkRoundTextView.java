package com.jalvera.eyg.tools.xx_tool;

import android.content.Context;
import android.util.AttributeSet;

import com.brivatia.rlayout.RoundTextView;

/**
 * The AI chat's rounded message bubble; reset() empties it before a recycled row shows another message.
 */
public class TalkRoundTextView extends RoundTextView {
    public TalkRoundTextView(Context context) {
        super(context);
    }

    public TalkRoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalkRoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void reset() {
        setText("");
        scrollTo(0, 0);
    }
}
