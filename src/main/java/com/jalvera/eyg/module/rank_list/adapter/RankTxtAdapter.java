/*
 * Adapter that fills each re_rank_txt row with the text field of one RankTxt item, with no
 * per-position logic.
 */
package com.jalvera.eyg.module.rank_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.RankTxt;

import java.util.List;

public class RankTxtAdapter extends BaseQuickAdapter<RankTxt, BaseViewHolder> {

    public RankTxtAdapter(List<RankTxt> rankTxtList) {
        // The list is handed to the base adapter, which renders every item with the re_rank_txt
        // layout.
        super(R.layout.re_rank_txt, rankTxtList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankTxt rankTxt) {
        helper.setText(R.id.re_rat_txt, rankTxt.text);
    }

}
