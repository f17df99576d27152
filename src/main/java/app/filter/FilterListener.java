package app.filter;

import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.bean.common.GoodsWords;

/**
 * Host of the goods list and its filter pages: holds the current search/filter words and moves between the pages.
 */
public interface FilterListener {

    GoodsWords getGoodsWords();

    /** Shows or hides the category page of the filter, on the given category. */
    void switchPage(boolean visible, CateItem cate, boolean animated);

    /** Shows or hides the manufacturer page of the filter. */
    void switchPage(boolean visible, boolean animated);

    void resetState();

    void resetFilter();

    void confirmFilter();

    void applyFilter();

    void closeScreen();
}
