/*
 * Binds each Goods item into the re_scan_list row by handing the item and its view holder to the
 * row's GoodsItemView. It also registers two child views so that the adapter's child-click
 * callback fires for them.
 */
package com.jalvera.eyg.module.scan_act.view;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.tools.item.GoodsItemView;

import java.util.List;

public class ScanListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public ScanListAdapter(List<Goods> data) {
        super(R.layout.re_scan_list, data);
        addChildClickViewIds(R.id.regmn_lyout, R.id.regmn_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        GoodsItemView goodsItemView = helper.getView(R.id.goods_item_view);
        goodsItemView.bind(item,helper);

    }


}
