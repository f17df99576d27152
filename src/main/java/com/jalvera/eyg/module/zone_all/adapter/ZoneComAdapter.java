/*
 * Binds combo offers. Each row shows a name, a note, the quantity and three formatted prices,
 * grays the minus and plus icons at the quantity bounds, and nests a horizontal list of the
 * combo's goods. The quantity controls are only registered as child-click views, and their clicks
 * are handled by whoever owns the adapter.
 */
package com.jalvera.eyg.module.zone_all.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.goods.Goods;
import com.jalvera.eyg.bean.zone_bean.ComBean;
import com.jalvera.eyg.module.goods.GoodsDetailActivity;
import com.jalvera.eyg.tools.PriceFormatter;

import java.util.List;

public class ZoneComAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {

    public ZoneComAdapter(List<ComBean> data) {
        super(R.layout.re_zone_com_item, data);
        // BaseQuickAdapter reports taps on these four views to the OnItemChildClickListener that
        // the owner sets.
        addChildClickViewIds(R.id.re_zcom_remove,
                R.id.re_zcom_add, R.id.re_zcom_edt, R.id.re_zcom_ok);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean item) {
        helper.setText(R.id.re_zcom_title, item.name);
        helper.setText(R.id.re_zcom_msg, item.mark);
        helper.setText(R.id.re_zcom_edt, item.num + "");
        helper.setText(R.id.re_zcom_rcprice, PriceFormatter.format(item.origin_price));

        helper.setText(R.id.re_zcom_lsprice, PriceFormatter.format(item.diff_price));
        helper.setText(R.id.re_zcom_dsprice, PriceFormatter.format(item.price));

        // Example: with minimum 1 and maximum 5, num 1 grays the minus icon, num 5 grays the plus
        // icon and num 3 leaves both active.
        if (item.num <= item.minimum) {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_zcom_remove, R.drawable.icon_zone_com_remove);
        }

        if (item.num >= item.maximum) {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add_no);
        } else {
            helper.setImageResource(R.id.re_zcom_add, R.drawable.icon_zone_com_add);
        }

        List<Goods> items = item.items;
        // A new inner adapter is made on every bind, so a recycled row shows only its own combo's
        // goods.
        BaseQuickAdapter<Goods, BaseViewHolder> adapter = new ZoneComItemAdapter(items);

        RecyclerView recyclerView = helper.getView(R.id.re_zcom_re);
        recyclerView.setAdapter(adapter);
        // A fresh horizontal layout manager is also set on each bind, together with the new
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // Turns off nested scrolling for the inner list.
        recyclerView.setNestedScrollingEnabled(false);

        // Opens the detail page of the tapped goods, looked up by position in this combo's items.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsDetailActivity.start(getContext(), items.get(position).getId());
            }
        });
    }
}
