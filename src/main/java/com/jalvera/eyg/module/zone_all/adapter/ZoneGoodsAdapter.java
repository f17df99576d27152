/*
 * Binds a goods row by handing the item and its holder to the GoodsItemView in the layout, leaving
 * the field binding to GoodsItemView.bind.
 */
package com.jalvera.eyg.module.zone_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.item.GoodsItemView;

import java.util.List;

public class ZoneGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ZoneGoodsAdapter(List<Goods> data) {
        super(R.layout.re_zone_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemView view = helper.getView(R.id.goods_item_view);
        view.bind(item, helper);
    }

}
