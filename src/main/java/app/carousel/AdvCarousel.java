/*
 * Drives a ViewPager on the main thread with one Runnable that reschedules itself. The playing
 * flag gates it, startPlay posts it and stopPlay removes it.
 */
package app.carousel;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

/** Auto-play for a banner ViewPager: moves to the next page at a fixed interval while started. */
public class AdvCarousel {

    /**
     * Four seconds between page changes.
     */
    private static final long INTERVAL = 4000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // A run already queued when play stopped ends here without rescheduling.
            if (!playing) return;
            if (pager.getAdapter() != null && pager.getAdapter().getCount() > 1) {
                // Wraps around: with 3 pages at page 2, (2 + 1) % 3 moves to page 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), true);
            }
            // Reschedules even with one page or no adapter, so play begins once more pages exist.
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AdvCarousel(ViewPager pager) {
        this.pager = pager;
    }

    public void startPlay() {
        // Keeps a second start from queuing a second chain of runs.
        if (playing) return;
        playing = true;
        handler.postDelayed(next, INTERVAL);
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(next);
    }
}
