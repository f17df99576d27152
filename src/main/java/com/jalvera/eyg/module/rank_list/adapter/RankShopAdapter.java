/*
 * Binds each RankPrize in a list to the re_rank_shop row layout, showing the prize image and a
 * label built from its name and count.
 */
package com.jalvera.eyg.module.rank_list.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.RankPrize;

import java.util.List;

import app.api.ImageLoader;

public class RankShopAdapter extends BaseQuickAdapter<RankPrize, BaseViewHolder> {

    public RankShopAdapter(List<RankPrize> rankPrizeList) {
        super(R.layout.re_rank_shop, rankPrizeList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankPrize rankPrize) {
        ImageLoader.load((ImageView) helper.getView(R.id.re_ras_img), rankPrize.img);
        // The label is the name, a space, X, then the number, so a prize named Cup with number 2
        // reads Cup X2.
        helper.setText(R.id.re_ras_txt, rankPrize.name + " X" + rankPrize.number);
    }

}
