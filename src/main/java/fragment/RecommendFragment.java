package fragment;

import com.jalvera.eyg.tools.AppSession;

/** The home page's first tab (推荐): the recommended goods list shown under the home top bar. */
public class RecommendFragment extends GoodsListFragment {

    private HomeFragment parent;

    public static RecommendFragment create() {
        RecommendFragment f = new RecommendFragment();
        f.setArguments(GoodsListFragment.newInstance("推荐", AppSession.getGoodsWords()).getArguments());
        return f;
    }

    public void setParent(HomeFragment parent) {
        this.parent = parent;
    }

    /** Reloads the recommended goods while the home page is on screen. */
    public void refreshData() {
        if (parent != null && parent.isAdded()) {
            refresh();
        }
    }
}
