/*
 * Each LiveListBean is inflated into a re_list_live row. Its name and description go into text
 * views, its video_url goes to the row's NewVideoView and its goods_info goes to the row's
 * LiveShopView.
 */
package com.jalvera.eyg.module.live_list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevan.live.view.replay.NewVideoView;
import com.jalvera.eyg.R;
import com.jalvera.eyg.bean.live_bean.LiveListBean;
import com.jalvera.eyg.module.live_list.view.LiveShopView;

import java.util.List;

public class LiveListAdapter extends BaseQuickAdapter<LiveListBean, BaseViewHolder> {

    public LiveListAdapter(List<LiveListBean> list) {
        super(R.layout.re_list_live, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveListBean item) {
        holder.setText(R.id.re_shop_title, item.name);
        holder.setText(R.id.re_shop_msg, item.describe);

        // Binding only sets the video source; LiveListView.playCurrent starts playback for the
        // page in view.
        NewVideoView videoView = holder.getView(R.id.re_live);
        videoView.setData(item.video_url);
        LiveShopView shopView = holder.getView(R.id.re_shop_view);
        shopView.setData(item.goods_info);

    }
}
