/*
 * Binds each category tag's name into the row and highlights the item whose isCheck is true.
 */
package com.jalvera.eyg.module.zone_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.zone_bean.ZTitleItemBean;

import java.util.List;

/**
 * 专区搜索栏的分类标签，选中项高亮
 */
public class ZoneSearchAdapter extends BaseQuickAdapter<ZTitleItemBean, BaseViewHolder> {

    public ZoneSearchAdapter(List<ZTitleItemBean> data) {
        super(R.layout.re_zone_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTitleItemBean item) {
        // Text colour and selected state both follow isCheck, so state-dependent drawables in the
        // layout switch along with the colour: C1 when checked, C3 otherwise.
        helper.setText(R.id.re_zos_name, item.name);
        helper.setTextColor(R.id.re_zos_name, getContext().getColor(item.isCheck ? R.color.C1 : R.color.C3));
        helper.getView(R.id.re_zos_name).setSelected(item.isCheck);
    }
}
