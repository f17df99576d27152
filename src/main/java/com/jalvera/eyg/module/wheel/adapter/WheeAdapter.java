/*
 * Binds each WheAward into one re_wheel_item row; BaseQuickAdapter inflates the layout and calls
 * convert once per bound row with its holder and item.
 */
package com.jalvera.eyg.module.wheel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.wheel_bean.WheAward;

import java.util.List;

import app.api.ImageLoader;

public class WheeAdapter extends BaseQuickAdapter<WheAward, BaseViewHolder> {

    public WheeAdapter(List<WheAward> data) {
        super(R.layout.re_wheel_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WheAward item) {
        helper.setText(R.id.re_whe_title, item.name);
        // The des field fills the view with id re_whe_name, so the fields and the view ids do not
        // pair by name.
        helper.setText(R.id.re_whe_name, item.des);
        ImageLoader.load((ImageView) helper.getView(R.id.re_whe_img), item.img);
    }
}
