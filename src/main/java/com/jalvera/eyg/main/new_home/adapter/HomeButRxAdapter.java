/*
 * Binds each HomeItem to a product row: its image, name, specification, a price or a
 * pending-review label, and a view shown only on the first two positions. Data comes only through
 * BaseQuickAdapter's own list, because the constructor passes in no list.
 */
package com.jalvera.eyg.main.new_home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.tools.PriceFormatter;

import app.api.ImageLoader;

public class HomeButRxAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeItem item) {
        ImageLoader.load(baseViewHolder.getView(R.id.home_but_img),item.img);
        baseViewHolder.setText(R.id.home_but_name, item.name);
        baseViewHolder.setText(R.id.home_but_gg, item.specification);
        // Positions 0 and 1 keep home_but_view visible and every later row hides it. The position
        // is read at bind time, so moving rows without rebinding them leaves the old visibility in
        // place.
        if (baseViewHolder.getAdapterPosition()==0||baseViewHolder.getAdapterPosition()==1){
            baseViewHolder.setGone(R.id.home_but_view, false);
        }else {
            baseViewHolder.setGone(R.id.home_but_view, true);
        }
        // When the price is not enabled, the row shows the fixed "审核中" text instead of a formatted
        // sellingPrice.
        if (item.priceEnable) {
            baseViewHolder.setText(R.id.home_but_price, PriceFormatter.format(item.sellingPrice));
        }else {
            baseViewHolder.setText(R.id.home_but_price, "审核中");
        }

    }

    /**
     * Layout id 0 is passed to the base constructor, and no initial list is given.
     */
    protected HomeButRxAdapter() {
        super(0);
    }
}
