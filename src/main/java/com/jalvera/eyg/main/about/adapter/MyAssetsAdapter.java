/*
 * Adapts a list of AssetsItem into rows of item_about_assets, putting each item's value into
 * tv_val and its menuName into tv_name.
 */
package com.jalvera.eyg.main.about.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.common.AssetsItem;

import java.util.List;

public class MyAssetsAdapter extends BaseQuickAdapter<AssetsItem, BaseViewHolder> {

    public MyAssetsAdapter(List<AssetsItem> data) {
        super(R.layout.item_about_assets, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetsItem item) {
        helper.setText(R.id.tv_val, item.value)
                .setText(R.id.tv_name, item.menuName);
    }
}
