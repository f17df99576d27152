/*
 * Binds each HomeItem to a row in item_activit_centent_1 with an image, name, specification and
 * price. Price display is left to GoodsPriceBinder, which receives the item and both price
 * TextViews.
 */
package com.jalvera.eyg.main.new_home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.HomeItem;
import com.jalvera.eyg.tools.item.GoodsPriceBinder;

import java.util.List;

import app.api.ImageLoader;

public class HomeWeekAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public HomeWeekAdapter(List<HomeItem> list) {
        super(R.layout.item_activit_centent_1, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeItem item) {
        // icon_default_goods is passed for both fallback drawable arguments, so the same default
        // picture appears whenever the loader uses either fallback.
        ImageLoader.load((ImageView) holder.getView(R.id.iv_img), item.img, R.drawable.icon_default_goods, R.drawable.icon_default_goods);
        holder.setText(R.id.tv_name, item.name);
        holder.setText(R.id.tv_model, item.specification);
        // bindHomeItemPrice decides what goes into tv_price and tv_price_0 for this item.
        GoodsPriceBinder.bindHomeItemPrice(item, (TextView) holder.getView(R.id.tv_price), (TextView) holder.getView(R.id.tv_price_0));
    }
}
