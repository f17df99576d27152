/*
 * Sets each shortcut entry's title, its colour parsed from the entry's color string, and its icon
 * loaded from icon_url. The label view is hidden on every row.
 */
package com.jalvera.eyg.main.new_home.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.home_bean.HomeEntry;

import java.util.List;

import app.api.ImageLoader;

/**
 * 首页快捷导航栏适配器
 */
public class HomeShortAdapter extends BaseQuickAdapter<HomeEntry, BaseViewHolder> {

    public HomeShortAdapter(List<HomeEntry> list) {
        super(R.layout.item_view_home_shortcut, list);
    }

    @Override
    protected void convert( BaseViewHolder baseViewHolder, HomeEntry homeEntry) {
        baseViewHolder.setText(R.id.tv_title,homeEntry.name);
        // Color.parseColor needs a format such as "#RRGGBB" or "#AARRGGBB". A null or unparseable
        // string throws here and stops the bind.
        baseViewHolder.setTextColor(R.id.tv_title, Color.parseColor(homeEntry.getColor()));
        // iv_label is hidden for every entry, whatever the data holds.
        baseViewHolder.setGone(R.id.iv_label, true);
        ImageView iv_icon=baseViewHolder.getView(R.id.iv_icon);
        ImageLoader.load(iv_icon,homeEntry.icon_url);
    }
}
