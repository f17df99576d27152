/*
 * Hosts a goods filter list and two optional panels, category and manufacturer, as child fragments
 * stacked in the same container. The list is added when the view is first created; each panel is
 * created lazily, added hidden, and then shown or hidden over the list, with or without a slide
 * animation. Hiding a panel refreshes the list, and popFragment closes the top visible panel,
 * manufacturer before category, so back handling can close one panel per press.
 */
package app.screen2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.filter.GoodsFilterFragment;
import app.screen.ManufactorFragment;
import app.screen.category.CategoryFragment;
import app.screen3.GoodsWordsFragment;

import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.CateItem;
import com.jalvera.eyg.bean.common.GoodsWords;

public class GoodsScreenFragment extends GoodsWordsFragment {

    /**
     * Cached so a re-created view reuses the same layout and the list fragment is added only once.
     */
    private View rootView;
    private GoodsFilterFragment listFragment;
    private CategoryFragment categoryFragment;
    private ManufactorFragment goodsFragment;

    public static GoodsScreenFragment newInstance() {
        GoodsScreenFragment fragment = new GoodsScreenFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_left_screen, container, false);
            initListFragment();
        }

        return rootView;
    }

    private void switchFragment(Fragment fragment, boolean visible){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (visible) {
            transaction.show(fragment);
        }else{
            transaction.hide(fragment);
        }

        transaction.commit();
    }

    /**
     * Same as switchFragment, but the show or hide plays the slide-in and slide-out animations.
     */
    private void switchFragmentAnimated(Fragment fragment, boolean visible){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_screen_right_in, R.anim.anim_screen_right_out);

        if (visible) {
            transaction.show(fragment);
        }else{
            transaction.hide(fragment);
        }

        transaction.commit();
    }

    /**
     * Requires onCreateView to have run, since listFragment is set there; the same holds for the
     * hide path of showCategory and showGoods and for resetGoods.
     */
    public void refreshList(){
        listFragment.refreshData();
    }

    private void initListFragment(){
        listFragment = GoodsFilterFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.fragment, listFragment).commit();
    }

    public void showCategory(boolean visible, CateItem cate, boolean isAnim){
        if (categoryFragment == null){
            categoryFragment = CategoryFragment.newInstance();
            // Added hidden in its own transaction, committed before the show transaction below,
            // and transactions run in commit order.
            getChildFragmentManager().beginTransaction().add(R.id.fragment, categoryFragment).hide(categoryFragment).commit();
        }

        if (!visible){
            // Closing a panel reloads the list shown beneath it.
            listFragment.refreshData();
        }

        // Set on every call, including when the panel is being hidden.
        categoryFragment.setCate(cate);

        if (isAnim) {
            switchFragmentAnimated(categoryFragment, visible);
        }else{
            switchFragment(categoryFragment, visible);
        }
    }

    public void showGoods(boolean visible, boolean isAnim){
        if (goodsFragment == null){
            goodsFragment = ManufactorFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.fragment, goodsFragment).hide(goodsFragment).commit();
        }

        if (!visible){
            listFragment.refreshData();
        }

        if (isAnim) {
            switchFragmentAnimated(goodsFragment, visible);
        }else{
            switchFragment(goodsFragment, visible);
        }
    }

    /**
     * Returns true when it hid a panel and false when none was visible; closing always uses the
     * animated path.
     */
    public boolean popFragment(){

        if (goodsFragment != null && !goodsFragment.isHidden()){
            switchFragmentAnimated(goodsFragment, false);
            return true;
        }

        if (categoryFragment != null && !categoryFragment.isHidden()){
            switchFragmentAnimated(categoryFragment, false);
            return true;
        }

        return false;
    }

    public void resetGoods(){
        GoodsWords words = getGoodsWords();
        // The filter words come from the parent class and may be null; the list refresh and panel
        // reset still run then.
        if (words != null) words.reset();

        listFragment.refreshData();

        if (goodsFragment != null){
            goodsFragment.reset();
        }
    }
}
