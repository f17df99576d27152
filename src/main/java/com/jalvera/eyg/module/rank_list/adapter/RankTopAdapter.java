/*
 * Renders ranking rows. The first three positions show a medal image, and later positions show a
 * numeric rank. Every row also shows the user name and amount, over a background that alternates
 * between tinted and clear.
 */
package com.jalvera.eyg.module.rank_list.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.RankUser;

import java.util.List;

public class RankTopAdapter extends BaseQuickAdapter<RankUser, BaseViewHolder> {

    public RankTopAdapter(List<RankUser> rankUserList) {
        super(R.layout.re_rank_top, rankUserList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankUser rankUser) {

        // Every branch sets the visibility of both the medal image and the number view. Recycled
        // holders keep whatever a previous row left behind, so both must be reset. Here setGone
        // true hides a view.
        switch (helper.getLayoutPosition()) {

            case 0:
                helper.setGone(R.id.re_rat_num_img, false);
                helper.setGone(R.id.re_rat_num, true);
                helper.setImageResource(R.id.re_rat_num_img, R.drawable.icon_rank01);
                break;

            case 1:
                helper.setGone(R.id.re_rat_num_img, false);
                helper.setGone(R.id.re_rat_num, true);
                helper.setImageResource(R.id.re_rat_num_img, R.drawable.icon_rank02);
                break;

            case 2:
                helper.setGone(R.id.re_rat_num_img, false);
                helper.setGone(R.id.re_rat_num, true);
                helper.setImageResource(R.id.re_rat_num_img, R.drawable.icon_rank03);
                break;

            default:
                helper.setGone(R.id.re_rat_num_img, true);
                helper.setGone(R.id.re_rat_num, false);
                // The rank is the 0-based layout position plus one, so position 3 shows 4.
                // Appending the empty string turns the sum into text.
                helper.setText(R.id.re_rat_num, helper.getLayoutPosition() + 1 + "");
                break;
        }

        helper.setText(R.id.re_rat_name, rankUser.user_name);
        helper.setText(R.id.re_rat_price, rankUser.all_amount);
        // Odd 1-based ranks (positions 0, 2, 4) get a semi-transparent tint, and even ranks get a
        // fully transparent background. Both branches set a color so a recycled row never keeps
        // the previous row's tint.
        if ((helper.getLayoutPosition() + 1) % 2 == 1) {
            helper.setBackgroundColor(R.id.re_rat_bg, Color.parseColor("#50330000"));
        } else {
            helper.setBackgroundColor(R.id.re_rat_bg, Color.parseColor("#00000000"));
        }
    }
}
