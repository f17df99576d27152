/*
 * Adapts a list of MenuItem into rows of item_about_menu, showing each item's icon drawable
 * resource in iv_icon and its menuName in tv_name.
 */
package com.jalvera.eyg.main.about.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.MenuItem;

import java.util.List;

public class MyMenuAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public MyMenuAdapter(List<MenuItem> data) {
        super(R.layout.item_about_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        helper.setImageResource(R.id.iv_icon, item.icon)
                .setText(R.id.tv_name, item.menuName);
    }
}
