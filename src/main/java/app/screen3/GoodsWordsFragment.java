/*
 * Base class for filter pages that reach the host activity through FilterListener. Both getters
 * return null while the activity is missing or is not a FilterListener. getGoodsWords fetches the
 * host's filter object and keeps it for later calls.
 */
package app.screen3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalvera.eyg.bean.common.GoodsWords;

import app.filter.FilterListener;

public class GoodsWordsFragment extends Fragment {

    private GoodsWords goodsWords;

    protected final FilterListener getFilterListener() {
        FragmentActivity activity = getActivity();
        if(activity instanceof FilterListener) {
            return (FilterListener) activity;
        }
        return null;
    }

    protected final GoodsWords getGoodsWords() {
        // Once a non-null value has been fetched it is returned from then on; a null result is
        // looked up again on the next call.
        if (goodsWords != null) {
            return goodsWords;
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof FilterListener) {
            goodsWords = ((FilterListener) activity).getGoodsWords();
        }
        return goodsWords;
    }

}
