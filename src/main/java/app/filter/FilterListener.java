package app.filter;

import com.jalvera.eyg.bean.common.GoodsWords;

/**
 * Host of the goods list and its filter pages: holds the current search/filter words.
 */
public interface FilterListener {

    GoodsWords getGoodsWords();
}
