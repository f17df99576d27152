package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for LiteAV's (com.tencent.rtmp, not a dependency here) video surface: a plain view that a player renders
 * into; there is no decoder here, so it stays blank.
 */
public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
        removeAllViews();
    }
}
