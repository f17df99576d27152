/*
 * Binds each SaleList to a flash-sale goods row: a picture, or a default drawable when none is
 * set, then the name and specification. Both price TextViews are then handed to GoodsPriceBinder,
 * which decides how the price appears.
 */
package com.jalvera.eyg.main.new_home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.home_bean.SaleList;
import com.jalvera.eyg.tools.item.GoodsPriceBinder;

import java.util.List;

import app.api.ImageLoader;

public class HomeMsAdapter extends BaseQuickAdapter<SaleList, BaseViewHolder> {

    public HomeMsAdapter(List<SaleList> list) {
        super(R.layout.item_skill_goods, list);
    }
    @Override
    protected void convert( BaseViewHolder holder, SaleList saleList) {
        // TextUtils.isEmpty treats both null and "" as empty. In either case the row shows
        // icon_default_goods, and no image load is started.
        if (TextUtils.isEmpty(saleList.picture)) {
            holder.setImageResource(R.id.iv_img, R.drawable.icon_default_goods);
        } else {
            ImageLoader.load((ImageView) holder.getView(R.id.iv_img), saleList.picture);
        }
        holder.setText(R.id.tv_name, saleList.name);
        holder.setText(R.id.tv_model, saleList.specification);
        // The row's main price view and second price view are passed together, and
        // bindSaleListPrice fills them from the SaleList.
        GoodsPriceBinder.bindSaleListPrice(saleList,
                (TextView) holder.getView(R.id.tv_price),
                (TextView) holder.getView(R.id.tv_price_0));
    }
}
