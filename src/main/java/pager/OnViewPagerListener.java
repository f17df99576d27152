package pager;

/**
 * Page events of a one-item-per-page RecyclerView (ViewPagerLayoutManager).
 */
public interface OnViewPagerListener {

    /** The first page is laid out. */
    void onInitComplete();

    /** A page left the screen; isNext: the list moved on to the next one. */
    void onPageRelease(boolean isNext, int position);

    /** A page settled on the screen; isBottom: it is the last one. */
    void onPageSelected(int position, boolean isBottom);

    void onPageScrolling();
}
