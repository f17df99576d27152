package com.jalvera.eyg.module.activits.fragment;

import com.jalvera.eyg.bean.common.GoodsWords;
import com.jalvera.eyg.module.activits.ExplosiveGoldActivity;

import goodslist.GoodsListFragment;

/**
 * Goods list of the explosive-gold page: searches with the words its activity holds (sort, keywords).
 */
public class ExplosiveGoldGoodsFragment extends GoodsListFragment {

    public static ExplosiveGoldGoodsFragment newInstance() {
        return new ExplosiveGoldGoodsFragment();
    }

    @Override
    protected GoodsWords resolveWords() {
        if (getActivity() instanceof ExplosiveGoldActivity) {
            return ((ExplosiveGoldActivity) getActivity()).getGoodsWords();
        }
        return super.resolveWords();
    }

    /** Reloads from the first page after the activity changed its words. */
    public void refresh() {
        refreshList();
    }
}
