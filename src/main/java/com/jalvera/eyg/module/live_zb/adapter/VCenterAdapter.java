/*
 * Binds VideoListBean items to re_video_center_view rows, loading cover and avatar through
 * ImageLoader and filling in the title, time and anchor name.
 */
package com.jalvera.eyg.module.live_zb.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.VideoListBean;

import java.util.List;

import app.api.ImageLoader;

public class VCenterAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VCenterAdapter(List<VideoListBean> data) {
        super(R.layout.re_video_center_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoListBean item) {

        ImageLoader.load((ImageView) helper.getView(R.id.vdo_center_img),item.cover);
        ImageLoader.load((ImageView) helper.getView(R.id.vdo_center_userimg), item.avatar);
        helper.setText(R.id.vdo_center_title, item.title);
        // The time shown here is preset_start_time, while VButAdapter and VTopAdapter show
        // create_time.
        helper.setText(R.id.vdo_center_time,  item.preset_start_time);
        helper.setText(R.id.vdo_center_name,  item.anchor_name);
    }
}
