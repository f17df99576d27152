/*
 * Binds each WheMy prize record into one re_wheel_pop_item row, showing its image, name, system
 * message and time; WheelPopListView creates it over an empty list in createAdapter.
 */
package com.jalvera.eyg.module.wheel.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.wheel_bean.WheMy;

import java.util.List;

import app.api.ImageLoader;

/**
 * 文件描述：我的奖品弹窗列表适配器
 **/
public class WheePopAdapter extends BaseQuickAdapter<WheMy, BaseViewHolder> {
    public WheePopAdapter(List<WheMy> data) {
        super(R.layout.re_wheel_pop_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WheMy item) {
        ImageLoader.load((ImageView) helper.getView(R.id.whe_my_img), item.img);
        helper.setText(R.id.whe_my_name, item.name);
        helper.setText(R.id.whe_my_msg, item.sys_des);
        // get_time is shown exactly as the field holds it; no date formatting happens here.
        helper.setText(R.id.whe_my_time, item.get_time);
    }
}
