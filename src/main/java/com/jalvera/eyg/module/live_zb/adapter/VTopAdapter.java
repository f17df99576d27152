/*
 * Binds VideoListBean items to re_video_top_view rows, loading cover and avatar through
 * ImageLoader and filling in the title, create_time and anchor name.
 */
package com.jalvera.eyg.module.live_zb.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.VideoListBean;

import java.util.List;

import app.api.ImageLoader;

public class VTopAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VTopAdapter(List<VideoListBean> data) {
        super(R.layout.re_video_top_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoListBean item) {
        ImageLoader.load((ImageView) helper.getView(R.id.vdo_top_img),item.cover);
        ImageLoader.load((ImageView) helper.getView(R.id.vdo_top_userimg), item.avatar);
        helper.setText(R.id.vdo_top_title, item.title);
        helper.setText(R.id.vdo_top_time, item.create_time);
        helper.setText(R.id.vdo_top_name, item.anchor_name);
        // The status text is cleared on every bind, so a recycled row never shows text left over
        // from an earlier item.
        helper.setText(R.id.vdo_top_statext, "");
    }
}
