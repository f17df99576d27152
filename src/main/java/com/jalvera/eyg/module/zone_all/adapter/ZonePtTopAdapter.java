/*
 * Binds each activity tag's title into the row and highlights the item whose isClick is true.
 */
package com.jalvera.eyg.module.zone_all.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.zone_bean.ZPtTopListBean;

import java.util.List;

/**
 * 拼团专区的活动标签，选中项高亮
 */
public class ZonePtTopAdapter extends BaseQuickAdapter<ZPtTopListBean, BaseViewHolder> {

    public ZonePtTopAdapter(List<ZPtTopListBean> data) {
        super(R.layout.re_zone_pt_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZPtTopListBean item) {
        // Text colour and selected state both follow isClick, so state-dependent drawables in the
        // layout switch along with the colour: C1 when selected, C3 otherwise.
        helper.setText(R.id.re_zpt_top_name, item.title);
        helper.setTextColor(R.id.re_zpt_top_name, getContext().getColor(item.isClick ? R.color.C1 : R.color.C3));
        helper.getView(R.id.re_zpt_top_name).setSelected(item.isClick);
    }
}
