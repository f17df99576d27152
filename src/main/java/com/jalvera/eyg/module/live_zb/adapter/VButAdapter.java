/*
 * Binds VideoListBean items to re_video_but_view rows with cover, avatar, title, anchor name and
 * create_time, plus a status icon and label chosen from is_live.
 */
package com.jalvera.eyg.module.live_zb.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.VideoListBean;

import java.util.List;

import app.api.ImageLoader;

public class VButAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {
    public VButAdapter(List<VideoListBean> data) {
        super(R.layout.re_video_but_view, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoListBean item) {

        // An is_live of 2 gives icon_live_hf with the "回放" (replay) label. Every other value gets
        // icon_live_no with "即将开始" (starting soon). Both views are set on every bind, so a
        // recycled row never keeps the previous item's status.
        if (item.is_live == 2){
            ImageLoader.loadResource((ImageView) helper.getView(R.id.vdo_center_noimg), R.drawable.icon_live_hf);
            helper.setText(R.id.vdo_center_notxt, "回放");
        }else {
            ImageLoader.loadResource((ImageView) helper.getView(R.id.vdo_center_noimg), R.drawable.icon_live_no);
            helper.setText(R.id.vdo_center_notxt, "即将开始");
        }
        ImageLoader.load((ImageView) helper.getView(R.id.vdo_but_img),item.cover);

       ImageLoader.load((ImageView) helper.getView(R.id.vdo_but_userimg),item.avatar);
        helper.setText(R.id.vdo_but_title, item.title);
        helper.setText(R.id.vdo_but_name, item.anchor_name);
        helper.setText(R.id.vdo_but_time, item.create_time);
    }
}
