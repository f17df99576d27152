/*
 * Fills each coupon row in item_home_view_coupon with the HomeItem's denomination and its title,
 * which serves as the condition text.
 */
package com.jalvera.eyg.main.new_home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;

import java.text.DecimalFormat;
import java.util.List;

public class HomeCoupAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder>{

    public HomeCoupAdapter(List<HomeItem> list) {
        super(R.layout.item_home_view_coupon, list);
    }

    @Override
    protected void convert( BaseViewHolder baseViewHolder, HomeItem homeItem) {
        DecimalFormat decimalFormat=  new DecimalFormat("######0.##");
        // Prefixing "" turns the denomination into a String, so the String overload of setText is
        // used.
        baseViewHolder.setText(R.id.tv_num,"" +homeItem.denomination);
        baseViewHolder.setText(R.id.tv_conditions,homeItem.title);
    }
}
