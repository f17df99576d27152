package app.pager;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/** Looping pager adapter: the real pages repeat many times over so the banner can scroll on in both directions. */
public abstract class StripOffsets extends PagerAdapter {

    private static final int LOOPS = 1000;

    /** Number of data pages. */
    public abstract int getRealCount();

    /** Index of the data page shown at a pager position, for the indicator (0 when empty). */
    public static int offsetOf(int position, int count) {
        return count <= 0 ? 0 : position % count;
    }

    /** Index of the data page shown at a pager position, or -1 when there is none. */
    public int getRealPosition(int position) {
        int count = getRealCount();
        return count <= 0 ? -1 : position % count;
    }

    public int getDataCount() {
        return getRealCount();
    }

    /** A position in the middle of the loop that shows the first page. */
    public int getStartPosition() {
        int count = getRealCount();
        if (count <= 1) return 0;
        return count * (LOOPS / 2);
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        return count <= 1 ? count : count * LOOPS;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
