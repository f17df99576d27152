/*
 * Binds each zone tag's name into the row and highlights the item whose isCheck is true.
 */
package com.jalvera.eyg.module.zone_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.zone_bean.ZTitleBean;

import java.util.List;

/**
 * 促销专区顶部的专区标签，选中项高亮
 */
public class ZoneTitleAdapter extends BaseQuickAdapter<ZTitleBean, BaseViewHolder> {

    public ZoneTitleAdapter(List<ZTitleBean> data) {
        super(R.layout.re_zone_title_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTitleBean item) {
        // Text colour and selected state both follow isCheck, so state-dependent drawables in the
        // layout switch along with the colour: C1 when checked, C3 otherwise.
        helper.setText(R.id.re_zt_name, item.name);
        helper.setTextColor(R.id.re_zt_name, getContext().getColor(item.isCheck ? R.color.C1 : R.color.C3));
        helper.getView(R.id.re_zt_name).setSelected(item.isCheck);
    }
}
