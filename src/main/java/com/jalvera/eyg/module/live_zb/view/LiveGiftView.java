/*
 * Shows queued gifts one at a time for two seconds each. addGift appends a gift and starts the
 * chain when nothing is on screen; showNext takes the head of the queue and posts itself again on
 * the main thread, and an empty queue hides the view. Visibility doubles as the busy flag. pause
 * stops the chain without hiding the current gift, and release drops both the queue and the
 * pending step.
 */
package com.jalvera.eyg.module.live_zb.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvera.eyg.R;
import com.jalvera.eyg.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.LinkedList;

import app.api.ImageLoader;
import live.GiftMessage;

/**
 * The live room's gift banner: gifts queue up and show one after another; paused with the screen.
 */
public class LiveGiftView extends BaseXViewGroup {

    private static final long SHOW_MS = 2000;

    private ImageView giftImage;
    private TextView giftName;
    private final LinkedList<GiftMessage> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused;

    /**
     * A single Runnable instance, so removeCallbacks can find the step that was posted.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public LiveGiftView(Context context) {
        super(context);
    }

    public LiveGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        giftImage = (ImageView) findViewById(R.id.live_gift_img);
        giftName = (TextView) findViewById(R.id.live_gift_name);
        setVisibility(GONE);
    }

    /** Queues a gift to show. */
    public void addGift(GiftMessage gift) {
        queue.add(gift);
        // A visible view already has a step pending, so calling showNext again would cut the
        // current gift short and start a second timer.
        if (!paused && getVisibility() != VISIBLE) {
            showNext();
        }
    }

    /**
     * Example: three gifts added at once show at 0, 2 and 4 seconds, and the view hides at 6
     * seconds when poll returns null.
     */
    private void showNext() {
        GiftMessage gift = queue.poll();
        if (gift == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ImageLoader.load(giftImage, gift.imageUrl);
        giftName.setText(gift.name);
        handler.postDelayed(next, SHOW_MS);
    }

    public void pause() {
        paused = true;
        handler.removeCallbacks(next);
    }

    /**
     * Resume moves straight to the next gift, so a gift shown at pause time does not get the rest
     * of its two seconds; with an empty queue the view hides.
     */
    public void resume() {
        if (paused) {
            paused = false;
            showNext();
        }
    }

    public void release() {
        handler.removeCallbacks(next);
        queue.clear();
        setVisibility(GONE);
    }
}
